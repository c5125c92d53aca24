/*
 * Carries the kind of playback switch being requested; retryPlay() in PlayCoreHandler fills one
 * with RETRY_PLAY and passes it to PlayerPrepare.handleSwitch().
 */
package com.calnolor.wheatapp.player.impl.model.api.bean;

/**
 * 视频切源，播放时与媒资无关的属性换
 */

public class PlaySwitchBean<T> {

    /**
     * 播放切换的类型
     */
    public SwitchType switchType;

    public enum SwitchType {

        /*首次播放*/
        START_PLAY,

        /*重试播放*/
        RETRY_PLAY,

        /*切换音量*/
        SWITCH_VOLUME,

        /*切换线路*/
        SWITCH_CHANNEL_LINE,

        /*切换直播解说*/
        SWITCH_LIVE_COMMENTARY,

        /*切换清晰度*/
        SWITCH_RESOLUTION,
    }

}
