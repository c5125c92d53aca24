/*
 * Links a seek bar to a PlayerView: a user drag stores the chosen position in the view, and
 * releasing the bar seeks the player there and resumes playback. defaultPosition is shared with
 * the view, and -1 means no seek is pending.
 */
package app.alarm.listener;

import android.util.Log;
import android.widget.SeekBar;

import com.calnolor.AIConstructionSite.page.alarm.ui.PlayerView;

import app.util.Logger;
import player.control.dispatch.PlayDispatcher;

/**
 * 播放拖动条事件
 */
public class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayerView playerView;

    public PlayerSeekBarListener(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.log("PlayerView", "onProgressChanged:" + progress + "//" + fromUser, Log.DEBUG);
        // Only user drags store a position; programmatic progress updates are ignored. A drag also
        // removes queued handler messages with code 1.
        if (fromUser) {
            playerView.defaultPosition = progress;
            playerView.progressHandler.handler.removeMessages(1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (playerView.progressHandler != null) {
            playerView.progressHandler.handler.removeMessages(2);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.log("PlayerView", "onStopTrackingTouch:" + playerView.defaultPosition + "//", Log.DEBUG);
        // 跳转进度
        if (playerView.defaultPosition >= 0) {
            if (null != playerView.player) {
                ((PlayDispatcher) playerView.player).seekTo(playerView.defaultPosition);
            }
            playerView.setPlaybackPaused(false);
            // Reset so that a later release without a drag does not seek again.
            playerView.defaultPosition = -1;
        }
        playerView.resetHideTimer();
    }
}
