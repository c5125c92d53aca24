/*
 * Runs a VR detail player overlay that has only a full play-info view. The constructor sets up the
 * view model and registers this object for its control events. Those events reach the
 * IVMPlayControlListener methods, which forward each one to the inherited method of matching name.
 * Whatever type is requested, createPlayInfoView returns a full VR info view, and
 * initDefaultInfoTypeList makes FULL the sole default and current type. The surface is attached by
 * replacing all children of the surface view's root container.
 */
package com.calnolor.wheatapp.player.impl.manager.view;

import android.util.Log;
import app.common.util.CommonUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.constant.PlayInfoType;
import com.calnolor.wheatapp.player.impl.view.info.BasePlayInfoView;
import com.calnolor.wheatapp.player.impl.view.info.PlayInfoViewDetailVRFull;
import com.calnolor.wheatapp.player.impl.view.surface.PlayerSurfaceView;
import com.calnolor.wheatapp.player.impl.vm.listener.IVMPlayControlListener;

import app.util.Logger;
import player.info.host.PlayInfoController;

public class PlayerViewDetailVR extends PlayInfoController implements IVMPlayControlListener {
    public static final String TAG = "[MelroVik]PlayerViewDetailVR";

    public PlayerViewDetailVR(Fragment fragment, PlayerSurfaceView playerSurfaceView) {
        super(fragment, playerSurfaceView);

        // createViewModel precedes the observe call so that mPlayerViewModel is dereferenced only
        // after it is created; the activity owns the observation.
        createViewModel();
        mPlayerViewModel.controlListener.observe(getActivity(), this);
    }

    @Override
    public void addSurfaceView(View surfaceView) {
        Logger.log(TAG, "addSurfaceView", Log.INFO);
        PlayerSurfaceView playerSurfaceView = getPlayerSurfaceView();
        // Skips the attach when the surface view is absent or its root cannot be cast to
        // ViewGroup.
        if (playerSurfaceView == null) {
            return;
        }
        ViewGroup rootView = CommonUtils.castTo(playerSurfaceView.getRootView(), ViewGroup.class);
        if (rootView == null) {
            return;
        }
        // Removing all children first leaves the new surface as the only child and avoids
        // re-adding a view that still has this parent.
        rootView.removeAllViews();
        rootView.addView(surfaceView);
    }

    @Override
    public BasePlayInfoView createPlayInfoView(PlayInfoType playInfoType) {
        Logger.log(getLogTag(), "createPlayInfoView = " + playInfoType, Log.INFO);
        // playInfoType is only logged: every call, null included, returns a new
        // PlayInfoViewDetailVRFull, and no reference to it is kept.
        BasePlayInfoView infoView = new PlayInfoViewDetailVRFull(getFragment());
        return infoView;
    }

    @Override
    public void initDefaultInfoTypeList() {
        // The default list gets FULL once per call, and the current type is set to match, so this
        // controller starts in full mode.
        defaultPlayInfoTypeList.add(PlayInfoType.FULL);
        mCurrentInfoViewType = PlayInfoType.FULL;
    }

    // 显示播放界面
    @Override
    public void displayFullPlayScreen(boolean display) {

    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void showImagePosterView(String imageUrl) {
        // The remaining callbacks forward their arguments unchanged to the inherited methods of
        // matching name, for example showErrorView to showError.
        showImagePoster(imageUrl);
    }

    @Override
    public void showPrePlayingView() {
        showPrePlaying();
    }

    @Override
    public void showStartPlayingView() {
        showStartPlaying();
    }

    @Override
    public void showErrorView(ErrorResult.ErrorType errorType, String errorMsg) {
        showError(errorType, errorMsg);
    }

    @Override
    public void showReleaseView() {
        showRelease();
    }

    @Override
    public void showLiveNotStartView() {
        showLiveNotStart();
    }

    @Override
    public void showLiveFinishedView() {
        showLiveFinished();
    }

    @Override
    public void showBufferingView() {
        showBuffering();
    }

    @Override
    public void showPauseView() {
        showPause();
    }

    @Override
    public void showResumeView() {
        showResume();
    }

    @Override
    public void showSeekingView(int progress, int duration, boolean showTip) {
        showSeeking(progress, duration, showTip);
    }

    @Override
    public void showStartSeekView() {
        showStartSeek();
    }

    @Override
    public void showCancelSeekView() {
        showCancelSeek();
    }

    @Override
    public void showEndSeekView() {
        showEndSeek();
    }

    @Override
    public void onHideNextVolumeTip() {
        hideNextVolumeTip();
    }

    @Override
    public void onShowNextVolumeTip() {
        showNextVolumeTip();
    }

    @Override
    public void refreshProgress(int position, int duration) {
        refreshProgressView(position, duration);
    }
}
