package player.listener;

import player.VideoPlayer;

/**
 * 播放器状态回调: the events a VideoPlayer reports to PlayDispatcher.
 */
public interface VideoListener {

    void onError(VideoPlayer player, String error);

    void onBuffering(VideoPlayer player, int percent);

    void onPrepared(VideoPlayer player);

    void onComplete(VideoPlayer player);

    /**
     * The first frame is rendered.
     */
    void onPlayerStart(VideoPlayer player);
}
