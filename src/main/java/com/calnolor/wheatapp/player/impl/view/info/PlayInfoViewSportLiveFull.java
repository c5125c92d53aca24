/*
 * Extends the full-screen player overlay for sport live with a live-event container. The back key
 * closes the container while it is visible. Other keys are reported as unhandled while the
 * container is shown and go to the base class otherwise. back() hands control to the
 * SurfaceListener passed in at construction. Live finished and not-started states show status text
 * over the poster and hide the error and seek views.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.res.ids.PlayerStringIds;
import app.res.ids.ViewIds;
import player.flow.surface.SurfaceListener;
import player.view.volume.VolumeBinder;

/**
 * 体育直播 - 大窗显示
 *
 */
public class PlayInfoViewSportLiveFull extends PlayInfoViewFull {

    public static final String TAG = "[MelroVik]PlayInfoViewSportLiveFull";

    public VolumeBinder mLiveEventView;
    public FrameLayout mLiveEventContainer;
    /**
     * Set once in the constructor; back() calls it without a null check.
     */
    public SurfaceListener mISwitchFullListener;

    public PlayInfoViewSportLiveFull(Fragment fragment, SurfaceListener listener) {
        super(fragment);
        mISwitchFullListener = listener;
    }

    @Override
    public void back() {
        mISwitchFullListener.onSurfaceSwitch(false);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The base lookups run first, then the event container is found in the same root.
        mLiveEventContainer = CommonUtils.findChildView(rootView, ViewIds.live_event_view_container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.log(getLogTag(), "onKeyDown keyCode:" + keyCode + " event:" + event, Log.INFO);
        // This check must come before the generic visibility check below; otherwise back would
        // return false and the container would never close.
        if (keyCode == KeyEvent.KEYCODE_BACK && CommonUtils.isViewVisible(mLiveEventContainer)) {
            hideLiveEvent();
            return true;
        }

        // While the container is visible, any non-back key returns false without reaching base
        // handling.
        if (CommonUtils.isViewVisible(mLiveEventContainer)) {
            Logger.log(getLogTag(), "childInterceptKey, mLiveEventContainer is visible", Log.INFO);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showLiveFinishedView() {
        Logger.log(getLogTag(), "showLiveFinishedView", Log.INFO);
        CommonUtils.setTextSafe(mLiveStatusTv, CommonUtils.getResString(PlayerStringIds.live_status_finish_str));
        CommonUtils.setViewVisible(mLiveStatusTv, true);
        hideErrorView();
        hideSeekProgressView();
        showImageBg();
    }

    @Override
    public void showLiveNotStartView() {
        Logger.log(getLogTag(), "showLiveNotStartView", Log.INFO);
        CommonUtils.setTextSafe(mLiveStatusTv, CommonUtils.getResString(PlayerStringIds.live_status_not_start_str));
        CommonUtils.setViewVisible(mLiveStatusTv, true);
        hideErrorView();
        hideSeekProgressView();
        showImageBg();
    }

    @Override
    public void onShowLiveEventView() {
        Logger.log(getLogTag(), "onShowLiveEventView", Log.INFO);
        // The container becomes visible before addLiveEvent runs and stays visible even when
        // addLiveEvent returns early.
        CommonUtils.setViewVisible(mLiveEventContainer, true);
        addLiveEvent();
    }

    private void addLiveEvent() {
        Logger.log(getLogTag(), "addLiveEvent", Log.INFO);
        if (mFullViewModel == null) {
            Logger.log(getLogTag(), "addLiveEvent, mFullViewModel is null", Log.ERROR);
            return;
        }
        // Fetches the binder again on every show, replacing the one from the previous call;
        // mFullViewModel comes from the base class.
        mLiveEventView = mFullViewModel.getUnitePlayerListener().getVolumeBinder();
        if (mLiveEventView == null) {
            Logger.log(getLogTag(), "addLiveEvent, mLiveEventView is null", Log.ERROR);
            return;
        }
        // 事件视图未能创建，不向容器添加内容
        Logger.log(getLogTag(), "addLiveEvent, createView is null", Log.ERROR);
    }

    /**
     * Returns false until addLiveEvent has stored a binder, and the binder's own answer after
     * that.
     */
    private boolean handleKey(int keyCode, KeyEvent event) {
        Logger.log(getLogTag(), "handleKey", Log.INFO);
        if (mLiveEventView == null) {
            return false;
        }
        return mLiveEventView.onKeyDown(keyCode, event);
    }

    private void hideLiveEvent() {
        Logger.log(getLogTag(), "hideLiveEvent", Log.INFO);
        // Hiding also empties the container.
        if (mLiveEventContainer != null) {
            mLiveEventContainer.setVisibility(View.GONE);
        }
        mLiveEventContainer.removeAllViews();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
