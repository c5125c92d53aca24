/*
 * Sits between a controller and a VideoPlayer. It forwards playback commands with null checks and
 * turns player callbacks into ControllerListener calls. init must run first: it releases any
 * previous player, takes the new one from PlayerConfig, creates its view and installs this class's
 * listeners. prepare loads a URL and creates a StartPlayerTask. The player's onPrepared marks the
 * task's prepared condition, and the task then calls executePlayerStart, so playback starts only
 * after preparation (and, without auto-play, after a delay-start condition too). switchResolution
 * reuses this path with a bookmark taken from the current position.
 */
package player.control.dispatch;

import android.util.Log;
import android.view.View;

import app.fragment.condition.ConditionTask;
import app.util.Logger;
import player.VideoPlayer;
import player.control2.Controller;
import player.control2.ControllerListener;
import player.control.config.PlayerConfig;
import player.listener.AuthorizeResultListener;
import player.listener.VideoListener;
import player.model.Resolution;
import player.model.VideoInfo;

/**
 * <pre>
 * 处理controller 与 player的播放分发
 * <pre/>
 */
public class PlayDispatcher implements Controller {

    // 视频播放器
    public VideoPlayer player;
    /**
     * Kept from init so prepare can read autoPlay; prepare treats a null value as auto-play.
     */
    public PlayerConfig playerConfig;
    /**
     * Copied from the config in init and used by PlayerListener; every callback skips reporting
     * while it is null.
     */
    public ControllerListener listener;
    /**
     * Set by prepare(); onPrepared reports CONDITION_START_PREPARED to it and release() calls
     * block() on it.
     */
    public ConditionTask<Void> startCondition; // 播放开始回调条件
    /**
     * Stored even when there is no player, and passed on to the player when one exists.
     */
    public int bookmark;

    /***
     * 初始化
     * @param config
     */
    public void init(PlayerConfig config){
        Logger.log("<PLAYER>|DispatchPlay","init start.", Log.INFO);
        playerConfig = config;
        if(player != null){
            Logger.log("<PLAYER>|DispatchPlay","init, release old unite player.", Log.INFO);
            // The old player's listeners are detached before release so its late callbacks cannot
            // reach the new listener or start condition.
            player.setVideoListener(null);
            player.setAdvertListener(null);
            player.release();

        }
        player = config.player;
        // With no player in the config, the field stays null and every forwarding method below
        // becomes a no-op that returns 0, null or an empty array.
        if(player == null){
            Logger.log("<PLAYER>|DispatchPlay","init error, unite player not implement!", Log.ERROR);
            return;
        }
        // The player's view is created before the listeners are installed, so getDisplayView works
        // right after init.
        player.init(config.activity);
        listener = config.listener;
        // Fresh listener instances are created on each init; they are inner classes and reach this
        // dispatcher's listener and startCondition fields.
        player.setAdvertListener(new AdvertListener());
        player.setVideoListener(new PlayerListener());
        player.setAuthorizeResultListener(new AuthorizeListener());
        Logger.log("<PLAYER>|DispatchPlay","init end.", Log.INFO);
    }

    /***
     * 释放播放器资源
     */
    public void release(){

        Logger.log("<PLAYER>|DispatchPlay","release", Log.INFO);
        if(player != null){
            Logger.log("<PLAYER>|DispatchPlay","release player.", Log.INFO);
            player.release();
        }

        if(startCondition != null){
            Logger.log("<PLAYER>|DispatchPlay","release start condition.", Log.INFO);
            // Runs even when player is null, so a pending start task is still handled after the
            // player has gone.
            startCondition.block();
        }
    }

    public int getCurrentPosition() {
        Logger.log("<PLAYER>|DispatchPlay","getCurrentPosition", Log.INFO);
        if(player != null){
            return player.getCurrentPosition();
        }

        return 0;
    }

    public VideoInfo getCurrentVideoInfo() {
        Logger.log("<PLAYER>|DispatchPlay","getCurrentVideoInfo", Log.INFO);
        if(player != null){
            return player.getCurrentVideoInfo();
        }

        return null;
    }

    public View getDisplayView() {

        if(player == null){
            Logger.log("<PLAYER>|DispatchPlay","getDisplayView, player is null, return.", Log.ERROR);
            return null;
        }

        View view = player.getDisplayView();
        Logger.log("<PLAYER>|DispatchPlay","getDisplayView:" + view, Log.INFO);
        return view;
    }

    public int getPlayStatus() {
        Logger.log("<PLAYER>|DispatchPlay","getPlayStatus", Log.INFO);
        if(player != null){
            return player.getPlayStatus();
        }

        return 0;
    }

    public void seekTo(int pos) {
        Logger.log("<PLAYER>|DispatchPlay","seekTo", Log.INFO);
        if(player != null){
            player.seekTo(pos);
        }
    }

    public void setPlaySpeed(float speed) {

        Logger.log("<PLAYER>|DispatchPlay","setPlaySpeed: " + speed, Log.INFO);
        if(player != null){
            player.setPlaySpeed(speed);
        }
    }

    /***
     * 准备播放: the player opens the URL, and a start task waits for the prepared condition (and
     * for the delay-start condition when the config does not play automatically).
     */
    public void prepare(String url, String ext) {
        if (player == null) {
            Logger.log("<PLAYER>|DispatchPlay", "prepare, player is null, return.", Log.ERROR);
            return;
        }
        Logger.log("<PLAYER>|DispatchPlay", "prepare:" + url + ", " + ext, Log.INFO);
        // The player begins loading before the start task exists.
        player.prepare(url, ext);
        // Any task from an earlier prepare has block() called before the field is pointed at the
        // new task. After that, onPrepared reports only to the new one.
        if (startCondition != null) {
            startCondition.block();
        }
        startCondition = new StartPlayerTask(this);
        // Example: with autoPlay true (or no config) only CONDITION_START_PREPARED is required.
        // With autoPlay false, CONDITION_START_DELAY_START must also be met before
        // executePlayerStart runs.
        if (playerConfig == null || playerConfig.autoPlay) {
            startCondition.addConditions("CONDITION_START_PREPARED");
        } else {
            startCondition.addConditions("CONDITION_START_PREPARED", "CONDITION_START_DELAY_START");
        }
    }

    public void pause() {
        Logger.log("<PLAYER>|DispatchPlay", "pause", Log.INFO);
        if (player != null) {
            player.pause();
        }
    }

    public void play() {
        Logger.log("<PLAYER>|DispatchPlay", "play", Log.INFO);
        if (player != null) {
            player.play();
        }
    }

    public void setProportion(int proportion) {
        if (player != null) {
            player.setProportion(proportion);
        }
    }

    /**
     * The players cannot change streams in place: the stream of the new definition is prepared
     * and started from the current position.
     */
    public void switchResolution(Resolution resolution) {
        if (player == null) {
            return;
        }
        // Called on the player even when the resolution or its URL is null. The restart below runs
        // only when a URL is given.
        player.switchResolution(resolution);
        if (resolution != null && resolution.url != null) {
            Logger.log("<PLAYER>|DispatchPlay", "switchResolution:" + resolution.url, Log.INFO);
            // Example: if the current position is 42000 ms, the bookmark becomes 42000. The player
            // is then released and the new URL is prepared.
            setBookmark(player.getCurrentPosition());
            player.release();
            prepare(resolution.url, null);
        }
    }

    public float[] getPlaySpeeds() {
        // Returns an empty array rather than null when no player is bound.
        return player != null ? player.getPlaySpeeds() : new float[0];
    }

    /**
     * The start position for the next prepared stream; the controller seeks to it once prepared.
     */
    public void setBookmark(int position) {
        Logger.log("<PLAYER>|DispatchPlay", "setBookmark:" + position, Log.INFO);
        bookmark = position;
        if (player != null) {
            player.setBookmark(position);
        }
    }

    /**
     * Same result as getDisplayView.
     */
    public View getPlayView() {
        return getDisplayView();
    }

    /**
     * Same result as getCurrentVideoInfo.
     */
    public VideoInfo getVideoInfo() {
        return getCurrentVideoInfo();
    }

    /***
     * 启动播放器
     */
    public void executePlayerStart(){

        Logger.log("<PLAYER>|DispatchPlay","executePlayerStart", Log.INFO);
        if(player != null){
            // Reached from StartPlayerTask.execute once all start conditions are met.
            player.start();
        } else {
            Logger.log("<PLAYER>|DispatchPlay","executePlayerStart, unite player is null.", Log.ERROR);
        }
    }

    /***
     * 播放器播放状态监听
     */
    public class PlayerListener implements VideoListener {
        // 播放出错
        @Override
        public void onError(VideoPlayer player, String error) {
            Logger.log("<PLAYER>|DispatchPlay","onError: " + error, Log.INFO);
            if(listener != null){
                listener.onError(error);
            }
        }

        // 缓冲更新
        @Override
        public void onBuffering(VideoPlayer player, int percent) {
            Logger.log("<PLAYER>|DispatchPlay","onVideoLoading", Log.INFO);
            if(listener != null){
                listener.onBuffering(percent);
            }
        }

        @Override
        public void onPrepared(VideoPlayer player) {
            Logger.log("<PLAYER>|DispatchPlay","onVideoPrepared", Log.INFO);

            // The start condition is reported before the controller hears onPrepared.
            if(startCondition != null){
                startCondition.onConditionMet("CONDITION_START_PREPARED");
            }
            if(listener != null){
                listener.onPrepared();
            }
        }

        // 播放完成
        @Override
        public void onComplete(VideoPlayer player) {
            Logger.log("<PLAYER>|DispatchPlay","onVideoComplete", Log.INFO);
            if(listener != null){
                listener.onVideoComplete();
            }
        }

        // 开始渲染画面
        @Override
        public void onPlayerStart(VideoPlayer player) {
            Logger.log("<PLAYER>|DispatchPlay","onVideoStartPlaying", Log.INFO);
            if(listener != null){
                listener.onPlayStart();
            }
        }
    }

    // 鉴权结果监听
    public class AuthorizeListener implements AuthorizeResultListener {
    }

    // 播放广告状态
    public class AdvertListener implements player.listener.AdvertListener {
    }
}
