package app.detail.flow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calnolor.wheatapp.player.api.constant.PlayerViewMode;

import app.fragment.vm.registry.ListenerType;
import player.view.api.PlayerControl.PlayerViewCallback;

/**
 * 播放核心能力API
 */
public interface PlayController extends ListenerType {

    /**
     * 绑定页面
     */
    void bindActivity(FragmentActivity activity);

    /**
     * 开始播放
     */
    void startPlay();

    /*
     * 获取播放器视图
     */
    PlayerViewCallback getPlayerView(Fragment fragment, PlayerViewMode mode);

    /**
     * 播放数据检测
     */
    void checkPlayData();

    /**
     * 恢复播放
     */
    void resumePlay();

    /**
     * 切换 全屏播放
     */
    void switchFullScreen(boolean isShow);

    /**
     * 暂停播放
     */
    void pausePlay();

    /**
     * 播放数据状态检测
     */
    void checkPlayDataState();

    /**
     * 释放播放
     */
    void releaseAll();

}
