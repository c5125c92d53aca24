/*
 * Runs the normal video detail player overlay with a small phone info view and a full one, and
 * rotates the activity when switching between them. The constructor creates the view model and
 * subscribes this object, so control events reach the IVMPlayControlListener methods and most are
 * forwarded to inherited methods of matching name. initDefaultInfoTypeList lists SMALL then FULL,
 * and createPlayInfoView builds one view per type, each wired to switchFullView. switchFullView
 * updates the view model and surface, then swaps the info views and requests landscape for full or
 * portrait for small. Both info views must exist before any switch.
 */
package com.calnolor.wheatapp.player.impl.manager.view;

import android.util.Log;
import app.common.util.CommonUtils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.constant.PlayInfoType;
import com.calnolor.wheatapp.player.impl.view.info.BasePlayInfoView;
import com.calnolor.wheatapp.player.impl.view.info.PlayInfoViewDetailVodNormalFullPhone;
import com.calnolor.wheatapp.player.impl.view.info.PlayInfoViewSmallPhone;
import com.calnolor.wheatapp.player.impl.view.surface.PlayerSurfaceView;
import com.calnolor.wheatapp.player.impl.vm.listener.IVMPlayControlListener;

import app.util.Logger;
import player.flow.surface.SurfaceListener;
import player.info.host.PlayInfoController;

public class PlayerViewDetailVodNormal extends PlayInfoController implements IVMPlayControlListener {
    public static final String TAG = "[MelroVik]PlayerViewDetailVodNormal";

    /**
     * Assigned when createPlayInfoView is asked for SMALL; switchFullView reads its root on every
     * switch.
     */
    public PlayInfoViewSmallPhone smallPlayInfoView;
    /**
     * Assigned for every type other than SMALL; switchFullView throws NullPointerException if it
     * was never built.
     */
    public PlayInfoViewDetailVodNormalFullPhone playInfoViewFull;

    public PlayerViewDetailVodNormal(Fragment fragment, PlayerSurfaceView playerSurfaceView) {
        super(fragment, playerSurfaceView);

        // createViewModel runs before mPlayerViewModel is dereferenced, and this object observes
        // its controlListener with the activity as owner.
        createViewModel();
        mPlayerViewModel.controlListener.observe(getActivity(), this);
    }

    @Override
    public void addSurfaceView(View surfaceView) {
        Logger.log(TAG, "addSurfaceView", Log.INFO);
        PlayerSurfaceView playerSurfaceView = getPlayerSurfaceView();
        // The surface is not attached when the surface view is missing or its root is not a
        // ViewGroup.
        if (playerSurfaceView == null) {
            return;
        }
        ViewGroup rootView = CommonUtils.castTo(playerSurfaceView.getRootView(), ViewGroup.class);
        if (rootView == null) {
            return;
        }
        // Clearing first keeps a single surface child and lets the same surface be added back into
        // this container.
        rootView.removeAllViews();
        rootView.addView(surfaceView);
    }

    @Override
    public BasePlayInfoView createPlayInfoView(PlayInfoType playInfoType) {
        Logger.log(getLogTag(), "createPlayInfoView = " + playInfoType, Log.INFO);
        BasePlayInfoView infoView;
        // Only SMALL gets the small view; FULL, any other value and null all fall to the full
        // view, so a null type does not throw here.
        if (playInfoType == PlayInfoType.SMALL) {
            smallPlayInfoView = new PlayInfoViewSmallPhone(getFragment());
            // A tap on the small view's root requests full mode.
            smallPlayInfoView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.log(TAG, "small info view onClick", Log.INFO);
                    switchFullView(true);
                }
            });
            infoView = smallPlayInfoView;
        } else {
            // The full view's surface listener passes both directions to switchFullView.
            playInfoViewFull = new PlayInfoViewDetailVodNormalFullPhone(getFragment(), new SurfaceListener() {
                @Override
                public void onSurfaceSwitch(boolean full) {
                    Logger.log(TAG, "switchFull " + full, Log.INFO);
                    switchFullView(full);
                }
            });
            infoView = playInfoViewFull;
        }
        return infoView;
    }

    @Override
    public void initDefaultInfoTypeList() {
        // SMALL is added before FULL, and the current info type is left as the base class sets it.
        defaultPlayInfoTypeList.add(PlayInfoType.SMALL);
        defaultPlayInfoTypeList.add(PlayInfoType.FULL);
    }

    @Override
    public void switchFullView(boolean full) {
        Logger.log(TAG, "switchFullView " + full, Log.INFO);
        // The view model and surface are switched before the activity check, so with no activity
        // they change while the info views and orientation stay as they were.
        mPlayerViewModel.switchFullContainer(full);
        mPlayerSurfaceView.switchFullScreenMode();
        Activity activity = getActivity();
        // With no activity attached, no orientation can be requested, so the method logs and stops
        // here.
        if (activity == null) {
            Logger.log(TAG, "switchFullView activity == null.", Log.INFO);
            return;
        }
        if (full) {
            switchToFullViewMode(smallPlayInfoView.getRootView(), playInfoViewFull.getRootView());
            // Full mode requests landscape and small mode requests portrait, each right after the
            // info views are swapped.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            switchToSmallViewMode(smallPlayInfoView.getRootView(), playInfoViewFull.getRootView());
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * The poster URL is ignored; no poster view is shown by this controller.
     */
    @Override
    public void showImagePosterView(String imageUrl) {
    }

    @Override
    public void showPrePlayingView() {
        // The non-empty callbacks below forward their arguments unchanged to inherited methods of
        // matching name, for example showPauseView to showPause and refreshProgress to
        // refreshProgressView.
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
     * The live-not-started and live-finished callbacks leave this overlay unchanged.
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
