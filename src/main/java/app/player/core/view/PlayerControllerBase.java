/*
 * Holds the play data and a PlayDispatcher, and forwards most PlayerController calls to that
 * dispatcher. Each call casts mediaConfig, so it must stay a PlayDispatcher. initialize must run
 * before playback starts: it sets the listener that PlayerInitTask copies into the dispatcher
 * config. It also sets the view callback that progress refreshes and surface setup cast to
 * PlayerViewModel.PlayerCallback. lastProgress keeps the last accepted progress refresh; it can
 * also be set directly.
 */
package app.player.core.view;

import android.util.Log;
import android.view.View;

import app.player.core.task.TaskHost;
import app.player.flow.callback.DispatchPlayCallback;
import app.player.listener.CallbackMarker;
import app.player.listener.PlayerViewAdapter;
import app.thread.ThreadPoolUtil;
import app.player.viewmodel.PlayerViewModel;
import app.util.Logger;
import player.control2.Controller;
import player.control2.ControllerListener;
import player.control.dispatch.PlayDispatcher;
import player.model.Resolution;
import player.model.VideoInfo;
import player.view.data.PlayDataBase;

public abstract class PlayerControllerBase<T extends PlayDataBase> implements PlayerController {
    public Controller mediaConfig;
    public T player;

    public int lastProgress = 0;//上一次刷新进度
    public ControllerListener listener;
    public CallbackMarker viewCallback;
    /**
     * Stays null until PlayerInitTask takes the dispatcher's play view; KeepScreenOnTask checks
     * for null.
     */
    public View surfaceView;
    public PlayerControllerBase(T player) {
        this.player = player;
        this.mediaConfig = new PlayDispatcher();
    }

    /**
     * Player events go to the results of the host's handlers, progress to the view callback.
     */
    public void initialize(PlayerViewAdapter viewAdapter, TaskHost host) {
        // This must run before PlayerInitTask, which passes this listener to the dispatcher's init
        // config.
        listener = new DispatchPlayCallback(host);
        viewCallback = viewAdapter;
    }

    public void applyKeepScreenOn(boolean keepScreenOn) {
        // Android views may only be touched on the main thread, so the flag is set from a posted
        // task instead of directly.
        ThreadPoolUtil.postToMain(new KeepScreenOnTask(this, keepScreenOn));
    }

    @Override
    public final int getRefreshProgress() {
        Logger.log("MediaPlayerCore", "getRefreshProgress, lastProgress:" + lastProgress, Log.INFO);
        return lastProgress;
    }

    @Override
    public final void setRefreshProgress(int progress) {
        Logger.log("MediaPlayerCore", "setRefreshProgress, progress:" + progress, Log.INFO);
        lastProgress = progress;
    }

    @Override
    public final void refreshProgress(int current, int total, int playerStatus) {
        Logger.log("MediaPlayerCore", "refreshProgress currentPosition:" + current + ", totalDuration:" + total + ", playStatus " + playerStatus, Log.DEBUG);
        // Example with total 4000: current 0 is logged and dropped; current 5000 is logged and
        // dropped; current 3000 with status 8 or 3 is stored and sent to the view. Current 3000
        // with any other status is dropped without a log.
        if (current <= 0) {
            Logger.log("MediaPlayerCore", "refreshProgress currentPosition <= 0", Log.WARN);
        } else if (current > total) {
            Logger.log("MediaPlayerCore", "refreshProgress currentPosition > totalDuration", Log.WARN);
        } else if (playerStatus == 8 || playerStatus == 3) {
            // The view callback must implement PlayerViewModel.PlayerCallback, otherwise the cast
            // throws. It is null if initialize was never called.
            this.lastProgress = current;
            ((PlayerViewModel.PlayerCallback)this.viewCallback).onRefreshProgress(current, total);
        }
    }


    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void switchResolution(Resolution resolution) {
        ((PlayDispatcher) mediaConfig).switchResolution(resolution);
    }

    @Override
    public void release() {
        Logger.log("MediaPlayerCore", "release", Log.INFO);
        ((PlayDispatcher) mediaConfig).release();
    }

    @Override
    public void pause() {
        Logger.log("MediaPlayerCore", "pause", Log.INFO);
        ((PlayDispatcher) mediaConfig).pause();
    }

    @Override
    public void resume() {
        Logger.log("MediaPlayerCore", "resume", Log.INFO);
        ((PlayDispatcher) mediaConfig).play();
    }



    @Override
    public void seekTo(int position) {
        Logger.log("MediaPlayerCore", "seekTo", Log.INFO);
        ((PlayDispatcher) mediaConfig).seekTo(position);
    }

    @Override
    public int getPosition() {
        return ((PlayDispatcher) mediaConfig).getCurrentPosition();
    }

    @Override
    public int getDuration() {
        VideoInfo videoInfo = ((PlayDispatcher) mediaConfig).getCurrentVideoInfo();
        // Returns 0 while the dispatcher has no video info yet.
        return videoInfo == null ? 0 : videoInfo.duration;
    }

    @Override
    public VideoInfo getCurrentVideoInfo() {
        return ((PlayDispatcher) mediaConfig).getCurrentVideoInfo();
    }

    @Override
    public float[] getPlaySpeeds() {
        return ((PlayDispatcher) mediaConfig).getPlaySpeeds();
    }
    @Override
    public int getPlayStatus() {
        return ((PlayDispatcher) mediaConfig).getPlayStatus();
    }

    @Override
    public String setPlaySpeed(float params) {
        ((PlayDispatcher) mediaConfig).setPlaySpeed(params);
        // The speed is forwarded, and the result is an empty string whatever the dispatcher does.
        return "";
    }

    @Override
    public void setProportion(int proportion) {
        ((PlayDispatcher) mediaConfig).setProportion(proportion);
    }

    @Override
    public void setBufferProgress(int bufferStartProgress) {

    }

    @Override
    public int getBufferPercent() {
        return 0;
    }

    @Override
    public String getTag() {
        return "";
    }


}
