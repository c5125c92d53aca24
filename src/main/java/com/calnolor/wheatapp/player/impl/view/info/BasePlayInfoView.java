/*
 * Abstract base for the player's information overlays, run by a hosting fragment through
 * FragmentDelegate. The constructor fetches the shared PlayerViewModel. Subclasses supply a log
 * tag, view type, layout and initView, and getRootView inflates that layout on first request and
 * caches it. Every listener callback and the purchase, speed and lifecycle hooks here are empty or
 * only log, so a subclass overrides just the states it shows.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.constant.PlayInfoType;
import com.calnolor.wheatapp.player.impl.vm.listener.IVMPlayControlListener;

import app.util.Logger;
import app.fragment.delegate.FragmentDelegate;
import player.view.data.PlayDataBase;
import app.player.viewmodel.PlayerViewModel;

/**
 * Desc: 播放信息View基类
 */
public abstract class BasePlayInfoView extends FragmentDelegate implements IVMPlayControlListener {

    /**
     * Fetched once in the constructor; getPlayData still allows it to be null and returns null in
     * that case.
     */
    public PlayerViewModel mPlayerViewModel;

    /**
     * Null until the first getRootView call, then reused so the layout is inflated and initialised
     * only once.
     */
    public View mRootView;

    public BasePlayInfoView(Fragment fragment) {
        super(fragment);
        initModel();
    }

    /**
     * ViewModel
     */
    private void initModel() {
        mPlayerViewModel = getViewModel(PlayerViewModel.class);
    }

    public abstract String getLogTag();

    /**
     * 显示的界面类型
     */
    public abstract PlayInfoType getViewType();

    /**
     * 返回不同视图的布局ID
     */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Called once by getRootView with the freshly inflated layout, which is already stored in
     * mRootView when this runs.
     */
    public abstract void initView(View mRootView);

    /**
     * 返回不同视图的布局根节点
     */
    public View getRootView() {
        if (mRootView == null) {
            // Inflated with no parent, so the root's layout parameters are left to whichever
            // container adds it; getActivity must be non-null here.
            View view = LayoutInflater.from(getActivity()).inflate(getLayoutResId(), null);
            // Cached before initView runs, so a getRootView call made from inside initView returns
            // this same view instead of inflating again.
            mRootView = view;

            initView(view);
        }
        return mRootView;
    }

    /**
     * 获取播放数据
     *
     * @return 播放数据
     */
    public PlayDataBase getPlayData() {
        Logger.log(getLogTag(), "getPlayData " + mPlayerViewModel, Log.INFO);
        return mPlayerViewModel == null ? null : mPlayerViewModel.getPlayData();
    }

    public abstract void release();

    /**
     * No-op by default, as are the show*, refresh and tip callbacks below, so a subclass overrides
     * only the states it needs.
     */
    @Override
    public void addSurfaceView(View surfaceView) {

    }

    public abstract void switchFullScreenMode(boolean isFull);

    public abstract void displayFullPlayScreen(boolean uiParsedFromRemoteViewModel);

    @Override
    public void showReleaseView() {
    }

    @Override
    public void showCancelSeekView() {

    }

    @Override
    public void showStartSeekView() {

    }

    @Override
    public void showEndSeekView() {

    }

    @Override
    public void showSeekingView(int beforeSeek, int seekPosition, boolean fullScreen) {

    }

    @Override
    public void showBufferingView() {

    }

    @Override
    public void showImagePosterView(String path) {

    }

    @Override
    public void showPrePlayingView() {
    }

    @Override
    public void showStartPlayingView() {

    }

    @Override
    public void showResumeView() {

    }

    @Override
    public void showPauseView() {

    }

    @Override
    public void refreshProgress(int currentProgress, int bufferProgress) {

    }

    @Override
    public void onShowNextVolumeTip() {

    }

    @Override
    public void showLiveNotStartView() {

    }

    @Override
    public void showLiveFinishedView() {

    }

    @Override
    public void onHideNextVolumeTip() {

    }

    @Override
    public void showErrorView(ErrorResult.ErrorType errorType, String errorCode) {

    }

    public void onShowPlaySpeedChanged(float soundSpeed) {

    }

    public boolean isShowingMenu() {
        return false;
    }

    public void showPurchaseView() {

    }

    public void hidePurchaseView() {

    }

    /**
     * Pause, restart and content-shown only log at warning level by default; start and stop do
     * nothing.
     */
    public void onActivityPause() {
        Logger.log(getLogTag(), "onActivityPause", Log.WARN);
    }

    public void onActivityRestart() {
        Logger.log(getLogTag(), "onActivityRestart", Log.WARN);
    }

    public void onShowContentView() {
        Logger.log(getLogTag(), "onShowContentView", Log.WARN);
    }

    public void onActivityStart() {
    }

    public void onActivityStop() {
    }
}
