/*
 * Pairs a small and a full play-info view with one player surface for this screen, and moves the
 * overlay between the two. The constructor builds the view model and registers this object as its
 * control-listener observer. Playback events therefore arrive through the IVMPlayControlListener
 * methods, and each is forwarded to a matching inherited PlayInfoController method.
 * createPlayInfoView builds each info view and routes it back into switchFullView: a tap on the
 * small view expands to full, and the full view's surface listener can switch either way.
 * switchFullView reads both info views' roots, so both must have been created first.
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
import com.calnolor.wheatapp.player.impl.view.info.PlayInfoViewAlbumShortFull;
import com.calnolor.wheatapp.player.impl.view.info.PlayInfoViewAlbumShortSmall;
import com.calnolor.wheatapp.player.impl.view.surface.PlayerSurfaceView;
import com.calnolor.wheatapp.player.impl.vm.listener.IVMPlayControlListener;

import app.util.Logger;
import player.flow.surface.SurfaceListener;
import player.info.host.PlayInfoController;

public class PlayerViewAlbumShort extends PlayInfoController implements IVMPlayControlListener {
    public static final String TAG = "[MelroVik]PlayerViewAlbumShort";

    /**
     * Assigned by createPlayInfoView for SMALL and overwritten on every such call; switchFullView
     * reads its root view in both directions.
     */
    public PlayInfoViewAlbumShortSmall smallPlayInfoView;
    /**
     * Assigned by createPlayInfoView for FULL; switchFullView dereferences it, so a switch before
     * the FULL view exists throws NullPointerException.
     */
    public PlayInfoViewAlbumShortFull playInfoViewFull;

    public PlayerViewAlbumShort(Fragment fragment, PlayerSurfaceView playerSurfaceView) {
        super(fragment, playerSurfaceView);

        // createViewModel must run first because the next line dereferences mPlayerViewModel; the
        // activity, not the fragment, is passed as the owner of the observation.
        createViewModel();
        mPlayerViewModel.controlListener.observe(getActivity(), this);
    }

    @Override
    public void addSurfaceView(View surfaceView) {
        Logger.log(TAG, "addSurfaceView", Log.INFO);
        PlayerSurfaceView playerSurfaceView = getPlayerSurfaceView();
        // Returns without adding anything when there is no surface view, or when its root does not
        // cast to a ViewGroup.
        if (playerSurfaceView == null) {
            return;
        }
        ViewGroup rootView = CommonUtils.castTo(playerSurfaceView.getRootView(), ViewGroup.class);
        if (rootView == null) {
            return;
        }
        // Clearing the container first keeps the new surface as its only child, and a surface
        // already held here can be added again without Android rejecting a child that still has a
        // parent.
        rootView.removeAllViews();
        rootView.addView(surfaceView);
    }

    @Override
    public BasePlayInfoView createPlayInfoView(PlayInfoType playInfoType) {
        Logger.log(getLogTag(), "createPlayInfoView = " + playInfoType, Log.INFO);
        // Each call builds a fresh view and replaces the matching field; a null playInfoType
        // throws NullPointerException at this switch, and any other enum value logs and returns
        // null.
        switch (playInfoType) {
            case FULL:
                // The full view reports surface switches through this listener, and both
                // directions go into switchFullView.
                playInfoViewFull = new PlayInfoViewAlbumShortFull(getFragment(), new SurfaceListener() {
                    @Override
                    public void onSurfaceSwitch(boolean full) {
                        Logger.log(TAG, "switchFull " + full, Log.INFO);
                        switchFullView(full);
                    }
                });
                return playInfoViewFull;
            case SMALL:
                smallPlayInfoView = new PlayInfoViewAlbumShortSmall(getFragment());
                // A tap anywhere on the small view's root expands to full mode through
                // switchFullView(true).
                smallPlayInfoView.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.log(TAG, "small info view onClick", Log.INFO);
                        switchFullView(true);
                    }
                });
                return smallPlayInfoView;
            default:
                Logger.log(getLogTag(), "createPlayInfoView, invalid playInfoType", Log.INFO);
                return null;
        }
    }

    @Override
    public void switchFullView(boolean full) {
        Logger.log(TAG, "switchFullView " + full, Log.INFO);
        // The order is view model container, then surface, then info views. switchFullScreenMode
        // takes no flag, so the surface gets the same call whether full is true or false.
        mPlayerViewModel.switchFullContainer(full);
        mPlayerSurfaceView.switchFullScreenMode();
        if (full) {
            // The inherited helpers get both roots in the same order, small first, in either
            // direction.
            switchToFullViewMode(smallPlayInfoView.getRootView(), playInfoViewFull.getRootView());
        } else {
            switchToSmallViewMode(smallPlayInfoView.getRootView(), playInfoViewFull.getRootView());
        }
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
        // From here on, each IVMPlayControlListener callback passes its arguments unchanged to the
        // inherited method of matching name, for example showPauseView to showPause and
        // refreshProgress to refreshProgressView.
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
