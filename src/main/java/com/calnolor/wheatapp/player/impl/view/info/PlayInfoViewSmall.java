/*
 * Drives the small-window player overlay: initView finds the child views once, then the show and
 * hide methods switch between loading, error, poster background and live-status states. The
 * loading and error panels come from ViewStubs that are inflated on first use and kept in fields,
 * so later calls reuse the same views. Each state method also hides the panels that would overlap
 * it. For example, pre-playing shows loading and hides the error, purchase and poster views. Focus
 * on the root view toggles the switch-to-full guide tip, and the full-screen callbacks do nothing
 * here.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.constant.PlayInfoType;
import com.calnolor.wheatapp.player.impl.view.common.widget.SmallErrorView;
import com.calnolor.wheatapp.player.impl.view.common.widget.SmallPlayLoadingView;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.PlayerStringIds;
import app.res.ids.ViewIds;

/**
 * 播放器信息展示 - 小窗
 *
 */
public abstract class PlayInfoViewSmall extends BasePlayInfoView {

    /**
     * Holds the loading stub; innerShowLoadingView inflates it at most once, and mLoadingView
     * keeps the result for every later show and hide.
     */
    public ViewStub mLoadingViewStub;
    public SmallPlayLoadingView mLoadingView;
    /**
     * Holds the error stub; innerShowErrorView inflates it once and stores the panel in
     * mErrorView.
     */
    public ViewStub mErrorViewStub;
    public SmallErrorView mErrorView;

    public RelativeLayout mRootView;
    public View mBgShadow;
    public ImageView mBgImage;
    public View mSwitchFullGuideTipsView;
    public TextView mLiveStatusTv;

    public PlayInfoViewSmall(Fragment fragment) {
        super(fragment);
    }

    @Override
    public PlayInfoType getViewType() {
        return PlayInfoType.SMALL;
    }

    public void hideImageBg() {
        if (mBgImage != null) {
            mBgImage.setVisibility(View.GONE);
        }
        if (mBgShadow != null) {
            mBgShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the poster only for a non-empty URL and an existing image view. Glide fills mBgImage
     * without changing its visibility, so showImageBg is still needed for it to appear.
     */
    @Override
    public void showImagePosterView(String imageUrl) {
        Logger.log(getLogTag(), "showImagePoster", Log.INFO);
        if (!CommonUtils.isEmpty(imageUrl) && mBgImage != null) {
            Glide.with(mBgImage.getContext()).load(imageUrl).into(mBgImage);
        }
    }

    /**
     * Left empty: the small view does not react to full-play or full-screen changes.
     */
    @Override
    public void displayFullPlayScreen(boolean isFullPlay) {}

    @Override
    public void switchFullScreenMode(boolean isFullScreen) {}

    private void setListener() {
        // Focus on the whole player root controls the guide tip. mRootView must already have been
        // found by initView, because it is dereferenced without a check.
        mRootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 获得焦点时显示切换全屏引导提示，失去焦点时隐藏
                int visibility = hasFocus ? View.VISIBLE : View.GONE;
                if (mSwitchFullGuideTipsView != null) {
                    mSwitchFullGuideTipsView.setVisibility(visibility);
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        mRootView = CommonUtils.findChildView(rootView, ViewIds.layout_player);
        mLoadingViewStub = CommonUtils.findChildView(rootView, ViewIds.view_stub_play_loading);
        mSwitchFullGuideTipsView = CommonUtils.findChildView(rootView, ViewIds.switch_full_guide_tips_view);
        mLiveStatusTv = CommonUtils.findChildView(rootView, ViewIds.live_status_center_tips);
        mBgImage = CommonUtils.findChildView(rootView, ViewIds.iv_bg_view);
        mBgShadow = CommonUtils.findChildView(rootView, ViewIds.bg_shadow_view);
        mErrorViewStub = CommonUtils.findChildView(rootView, ViewIds.view_stub_error_small);

        // Runs after every lookup because the listener is attached to mRootView.
        setListener();
    }

    @Override
    public int getLayoutResId() {
        return PlayerLayoutIds.layout_player_info_view_small_base;
    }

    @Override
    public void showBufferingView() {
        Logger.log(getLogTag(), "showBufferingView", Log.INFO);
        // Buffering reuses the pre-playing state, which already hides the error view.
        showPrePlayingView();
        innerHideErrorView();
    }

    @Override
    public void showStartPlayingView() {
        // Playback has started, so both overlays go away; the poster background is left as it is.
        innerHideLoadingView();
        innerHideErrorView();
    }

    @Override
    public void showPrePlayingView() {
        innerShowLoadingView();
        hidePurchaseView();
        hideImageBg();
        innerHideErrorView();
    }

    @Override
    public void showErrorView(ErrorResult.ErrorType errorType, String errorCode) {
        innerHideLoadingView();
        innerShowErrorView(errorCode);
    }

    @Override
    public void release() {
        // Only the error panel is hidden; the loading view and the poster keep their state.
        innerHideErrorView();
    }

    public void showImageBg() {
        CommonUtils.setViewVisible(mBgImage, true);
        CommonUtils.setViewVisible(mBgShadow, true);
    }

    @Override
    public void showLiveFinishedView() {
        Logger.log(getLogTag(), "showLiveFinishedView", Log.INFO);
        // A finished live event shows its status text over the restored poster background, with
        // loading and purchase views hidden.
        CommonUtils.setTextSafe(mLiveStatusTv, CommonUtils.getResString(PlayerStringIds.live_status_finish_str));
        CommonUtils.setViewVisible(mLiveStatusTv, true);
        hidePurchaseView();
        innerHideLoadingView();
        showImageBg();
    }

    @Override
    public void showLiveNotStartView() {
        Logger.log(getLogTag(), "showLiveNotStartView", Log.INFO);
        CommonUtils.setTextSafe(mLiveStatusTv, CommonUtils.getResString(PlayerStringIds.live_status_not_start_str));
        CommonUtils.setViewVisible(mLiveStatusTv, true);
        hidePurchaseView();
        innerHideLoadingView();
        showImageBg();
    }

    private void innerShowErrorView(String errorCode) {
        Logger.log(getLogTag(), "innerShowErrorView " + errorCode, Log.INFO);
        // A ViewStub can be inflated only once and throws on a second inflate, so the mErrorView
        // == null guard limits this to the first call.
        if (mErrorViewStub != null && mErrorView == null) {
            View inflatedView = mErrorViewStub.inflate();
            mErrorView = CommonUtils.castTo(inflatedView, SmallErrorView.class);
        }

        // Nothing to show when there is no stub or the inflated view did not yield an error panel.
        if (mErrorView == null) {
            return;
        }

        // Network state chooses the content: when connected the panel shows errorCode, otherwise
        // it shows the no-network view whatever the code is.
        if (CommonUtils.isNetworkConnected()) {
            mErrorView.showErrorView(errorCode);
        } else {
            mErrorView.showNoNetworkView();
        }
    }

    private void innerShowLoadingView() {
        Logger.log(getLogTag(), "innerShowLoadingView", Log.INFO);
        // Same one-time inflation rule as the error stub.
        if (mLoadingViewStub != null && mLoadingView == null) {
            View inflatedView = mLoadingViewStub.inflate();
            mLoadingView = CommonUtils.castTo(inflatedView, SmallPlayLoadingView.class);
        }
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    private void innerHideLoadingView() {
        Logger.log(getLogTag(), "innerHideLoadingView", Log.INFO);
        // Calls hide only when the panel is visible, so repeated hides skip the call.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.hide();
        }
    }

    private void innerHideErrorView() {
        // The error panel is hidden with plain GONE, while loading uses its own hide method.
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }
}
