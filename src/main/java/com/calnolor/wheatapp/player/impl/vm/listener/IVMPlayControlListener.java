package com.calnolor.wheatapp.player.impl.vm.listener;

import android.view.View;

import com.calnolor.wheatapp.player.api.bean.ErrorResult;

import app.fragment.vm.VMListener;

/**
 * View-state callbacks driven by the player view model. VMPlayControlListenerWrapper forwards them
 * only while a listener is attached and drops them otherwise. Implementations therefore cannot
 * rely on having seen earlier states, such as buffering or pause, when they attach mid-playback.
 * showSeekingView and refreshProgress both take the total time first.
 */
public interface IVMPlayControlListener extends VMListener {
    /**************************** 播放控制相关 ****************************/
    /***
     * 添加渲染SurfaceView实例
     *
     * @param surfaceView 渲染View实例
     */
    void addSurfaceView(View surfaceView);

    /**
     * 播放器Release回调
     */
    void showReleaseView();
    /**************************** 播放控制相关 ****************************/

    /**************************** 播放器状态播放 **************************/
    /***
     * 播放加载页面展示
     */
    void showPrePlayingView();

    /***
     * 图片海报展示页面
     * @param imgUrl 图片链接
     */
    void showImagePosterView(String imgUrl);

    /***
     * 当前视频缓冲视图展示
     */
    void showBufferingView();

    /***
     * 开始播放状态页面展示
     */
    void showStartPlayingView();

    /***
     * 恢复播放状态页面展示
     */
    void showResumeView();

    /***
     * 播放暂停状态页面展示
     */
    void showPauseView();

    /***
     * 开始拖动状态页面展示
     */
    void showStartSeekView();

    /***
     * 拖动过程中页面展示
     *
     * @param progress    seekbar当前进度
     * @param fromUser    是否是用户拖动
     */
    void showSeekingView(int totalTime, int progress, boolean fromUser);

    /***
     * 取消拖动页面展示
     */
    void showCancelSeekView();

    /***
     * 拖动结束页面展示
     */
    void showEndSeekView();

    /***
     * 回调错误页面提示
     *
     * @param errorType 错误类型
     * @param msg       错误信息
     */
    void showErrorView(ErrorResult.ErrorType errorType, String msg);
    /**************************** 播放器状态播放 **************************/

    /***
     * 设置播放进度
     */
    void refreshProgress(int totalTime, int currentTime);

    /***
     * 直播未开始视图
     */
    void showLiveNotStartView();

    /***
     * 直播结束状态页面展示
     */
    void showLiveFinishedView();

    /***
     * 展示Next Volume Tip
     */
    void onShowNextVolumeTip();

    /***
     * 隐藏Next Volume Tip
     */
    void onHideNextVolumeTip();
}
