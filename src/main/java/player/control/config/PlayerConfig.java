/*
 * Groups the player, host activity, controller listener and auto-play flag that
 * PlayDispatcher.init reads in a single call.
 */
package player.control.config;

import android.app.Activity;

import player.VideoPlayer;
import player.control2.ControllerListener;

/**
 * <pre>
 *  播放器初始化配置
 * <pre/>
 */
public class PlayerConfig {

    public VideoPlayer player;
    public Activity activity;
    public ControllerListener listener; // controller 状态监听
    public boolean autoPlay = true;

}
