/*
 * Controls the overlay of a sport live player, switching between a small and a full play-info view
 * over one surface. The constructor creates the view model and subscribes this object to its
 * control listener. Playback events then come in through the IVMPlayControlListener methods and
 * are handed to the inherited show, hide or refresh methods. The info views come from
 * createPlayInfoView, which wires a tap on the small view and the full view's surface listener
 * into switchFullView. switchFullView needs both views built, since it passes both root views on
 * every switch.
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
import com.calnolor.wheatapp.player.impl.view.info.PlayInfoViewSportLiveFull;
import com.calnolor.wheatapp.player.impl.view.info.PlayInfoViewSportLiveSmall;
import com.calnolor.wheatapp.player.impl.view.surface.PlayerSurfaceView;
import com.calnolor.wheatapp.player.impl.vm.listener.IVMPlayControlListener;

import app.util.Logger;
import player.flow.surface.SurfaceListener;
import player.info.host.PlayInfoController;

/**
 * 专项直播播放器
 */
public class PlayerViewDetailSportLive extends PlayInfoController implements IVMPlayControlListener {

    public static final String TAG = "[MelroVik]PlayerViewDetailSportLive";

    /**
     * Filled in by createPlayInfoView for SMALL and replaced on each repeat; read by
     * switchFullView in either direction.
     */
    public PlayInfoViewSportLiveSmall smallPlayInfoView;
    /**
     * Filled in by createPlayInfoView for FULL; switchFullView throws NullPointerException if it
     * is still null.
     */
    public PlayInfoViewSportLiveFull playInfoViewFull;

    public PlayerViewDetailSportLive(Fragment fragment, PlayerSurfaceView playerSurfaceView) {
        super(fragment, playerSurfaceView);

        // The view model must exist before the next line calls observe on its controlListener; the
        // activity is given as the owner.
        createViewModel();
        mPlayerViewModel.controlListener.observe(getActivity(), this);
    }

    @Override
    public void addSurfaceView(View surfaceView) {
        Logger.log(TAG, "addSurfaceView", Log.INFO);
        PlayerSurfaceView playerSurfaceView = getPlayerSurfaceView();
        // Nothing is attached when the surface view is missing or its root is not a ViewGroup.
        if (playerSurfaceView == null) {
            return;
        }
        ViewGroup rootView = CommonUtils.castTo(playerSurfaceView.getRootView(), ViewGroup.class);
        if (rootView == null) {
            return;
        }
        // Emptying the container before adding keeps exactly one child, and a surface that is
        // already its child can be re-added without a parent conflict.
        rootView.removeAllViews();
        rootView.addView(surfaceView);
    }

    @Override
    public BasePlayInfoView createPlayInfoView(PlayInfoType playInfoType) {
        Logger.log(getLogTag(), "createPlayInfoView = " + playInfoType, Log.INFO);
        // A new view is made and its field overwritten on each call; a null type throws
        // NullPointerException at the switch, and unlisted types log and return null.
        switch (playInfoType) {
            case FULL:
                // Surface switch requests from the full view, in both directions, go straight to
                // switchFullView.
                playInfoViewFull = new PlayInfoViewSportLiveFull(getFragment(), new SurfaceListener() {
                    @Override
                    public void onSurfaceSwitch(boolean full) {
                        Logger.log(TAG, "switchFull " + full, Log.INFO);
                        switchFullView(full);
                    }
                });
                return playInfoViewFull;
            case SMALL:
                smallPlayInfoView = new PlayInfoViewSportLiveSmall(getFragment());
                // Tapping the small view's root always asks for full mode.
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
        // The container state is changed in the view model before the surface and info views. The
        // surface call has no argument, so it is identical for both directions.
        mPlayerViewModel.switchFullContainer(full);
        mPlayerSurfaceView.switchFullScreenMode();
        if (full) {
            // Both root views are passed, small first, whichever mode is chosen.
            switchToFullViewMode(smallPlayInfoView.getRootView(), playInfoViewFull.getRootView());
        } else {
            switchToSmallViewMode(smallPlayInfoView.getRootView(), playInfoViewFull.getRootView());
        }
    }

    @Override
    public void displayFullPlayScreen(boolean display) {

    }

    @Override
    public void showImagePosterView(String imageUrl) {
        // Each callback below relays its arguments unchanged to the inherited method of the same
        // meaning, for example showBufferingView to showBuffering and onShowNextVolumeTip to
        // showNextVolumeTip.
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

    @Override
    public String getLogTag() {
        return TAG;
    }
}
