/*
 * Controls an immersive video overlay built from a single full play-info view. The constructor
 * creates the view model and observes its control listener with this object. Playback events then
 * arrive through the IVMPlayControlListener methods and are mostly passed on to inherited methods
 * of matching name. The poster, live-not-started and live-finished callbacks are left empty, so
 * those states change nothing here. createPlayInfoView returns a full immersive view for any type,
 * and initDefaultInfoTypeList makes FULL the only default and the current type.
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
import com.calnolor.wheatapp.player.impl.view.info.PlayInfoViewDetailVodImmersiveFull;
import com.calnolor.wheatapp.player.impl.view.surface.PlayerSurfaceView;
import com.calnolor.wheatapp.player.impl.vm.listener.IVMPlayControlListener;

import app.util.Logger;
import player.info.host.PlayInfoController;

/**
 * 沉浸视频
 */
public class PlayerViewDetailVodImmersive extends PlayInfoController implements IVMPlayControlListener {
    public static final String TAG = "[MelroVik]PlayerViewDetailVodImmersive";

    public PlayerViewDetailVodImmersive(Fragment fragment, PlayerSurfaceView playerSurfaceView) {
        super(fragment, playerSurfaceView);

        // The view model has to be created before its controlListener is observed on the next
        // line; the activity is used as the owner.
        createViewModel();
        mPlayerViewModel.controlListener.observe(getActivity(), this);
    }

    @Override
    public void addSurfaceView(View surfaceView) {
        Logger.log(TAG, "addSurfaceView", Log.INFO);
        PlayerSurfaceView playerSurfaceView = getPlayerSurfaceView();
        // When there is no surface view, or its root is not a ViewGroup, the method returns and
        // the surface stays unattached.
        if (playerSurfaceView == null) {
            return;
        }
        ViewGroup rootView = CommonUtils.castTo(playerSurfaceView.getRootView(), ViewGroup.class);
        if (rootView == null) {
            return;
        }
        // The container is emptied first so that the new surface ends up as its only child.
        rootView.removeAllViews();
        rootView.addView(surfaceView);
    }

    @Override
    public BasePlayInfoView createPlayInfoView(PlayInfoType playInfoType) {
        Logger.log(getLogTag(), "createPlayInfoView = " + playInfoType, Log.INFO);
        // The requested type only appears in the log; every call, null included, gives a new
        // PlayInfoViewDetailVodImmersiveFull that is not stored.
        BasePlayInfoView infoView = new PlayInfoViewDetailVodImmersiveFull(getFragment());
        return infoView;
    }

    @Override
    public void initDefaultInfoTypeList() {
        // FULL is the single default entry and becomes the current type, which matches
        // createPlayInfoView.
        defaultPlayInfoTypeList.add(PlayInfoType.FULL);
        mCurrentInfoViewType = PlayInfoType.FULL;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * No poster is shown by this controller; the URL is ignored.
     */
    @Override
    public void showImagePosterView(String imageUrl) {
    }

    @Override
    public void showPrePlayingView() {
        // The non-empty callbacks relay their arguments unchanged to inherited methods of matching
        // name, for example showSeekingView to showSeeking.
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

    /**
     * Live-state callbacks have no effect on this overlay.
     */
    @Override
    public void showLiveNotStartView() {
    }

    @Override
    public void showLiveFinishedView() {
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
