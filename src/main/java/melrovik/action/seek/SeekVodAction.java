/*
 * Turns remote keys, gestures, voice commands and playback requests into a pending seek target and
 * commits it to the player module. onSeekEvent routes each scene to a handler. Key-down events
 * move lastSeekPosition through fastForward or rewind and show it with onProgressUpdate, while
 * key-up, enter, replay and voice paths push it with PlayerControl.seekTo. The two fields are
 * shared state: prepareSeek must run on the first key-down before steps are accepted, and the
 * commit or cancelSeek paths clear seeking. The player module, duration and seek limit are fetched
 * from the session on every call.
 */
package melrovik.action.seek;

import android.util.Log;
import android.view.KeyEvent;

import java.util.Objects;

import app.common.util.CommonUtils;
import app.player.core.task.Cancelable;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.listener.PlayerViewAdapter;
import app.player.model.SeekKeyInfo;
import app.res.ids.PlayerStringIds;
import app.util.Logger;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.api.bean.SeekScenes;
import player.view.data.PlayDataBase;
import melrovik.action.BasePlayAction;

public class SeekVodAction extends BasePlayAction {

    /**
     * Set true only by prepareSeek after the status check passes, and cleared by cancelSeek and by
     * the enter and key-up commits. While it is false, key-down steps are ignored.
     */
    public boolean seeking = false;
    /**
     * Pending target in the same units as the duration; it reaches the player only through
     * seekTo.
     */
    public int lastSeekPosition;
    private static final String TAG = "[MelroVik]SeekVodAction";

    public SeekVodAction(PlayerViewAdapter playerView, TaskHost session) {
        super(playerView, session);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onSeekEvent(SeekKeyInfo seekKeyInfo) {
        // Each scene has one handler; a scene not listed here does nothing.
        switch (seekKeyInfo.seekScenes) {
            case KEY_LEFT_OR_RIGHT:
                seekByLeftOrRightKey(seekKeyInfo);
                break;
            case KEY_ENTER:
                seekByEnter(seekKeyInfo);
                break;
            case VOICE_PERCENTAGE:
                seekByVoicePercent(seekKeyInfo);
                break;
            case VOICE_POSITION:
                seekByVoicePosition(seekKeyInfo);
                break;
            case PLAYBACK_SEEK:
                seekByPlayBackPosition(seekKeyInfo);
                break;
            case CANCEL_SEEK:
                cancelSeek();
                break;
            case REPLAY:
                seekReplay(seekKeyInfo);
                break;
            case GESTURE:
                seekByGesture(seekKeyInfo);
                break;
        }
    }

    @Override
    public void clearLastSeekTime() {
        Logger.log(TAG, "clearLastSeekTimeMillis", Log.INFO);
    }

    private void seekByGesture(SeekKeyInfo seekKeyInfo) {
        int keyCode = seekKeyInfo.keyEvent.getKeyCode();
        Logger.log(TAG, "seekByGesture, mLastSeekPosition:" + lastSeekPosition, Log.INFO);
        int seekProgress;
        KeyEvent keyEvent = seekKeyInfo.keyEvent;
        int scanCode = seekKeyInfo.endPos;
        boolean isRewind = scanCode < 0;
        // Integer division comes first: a 600000 duration with endPos 5 gives 600 * 5 = 3000
        // forward. endPos -5 gives -3000, which marks a rewind and is passed on as 3000.
        seekProgress = getDuration() / 1000 * scanCode;
        Logger.log(TAG, "seekByGesture scanCode:" + scanCode + ",seekProgress:" + seekProgress, Log.INFO);
        seekByKeyAction(keyCode, keyEvent, isRewind, Math.abs(seekProgress));
    }

    public final void fastForward(int keyCode, int seekProgress, KeyEvent keyEvent, boolean isButtonUp) {
        // Only the first down event of a press, with no seek in progress, captures the starting
        // point; repeats keep stepping from lastSeekPosition. Voice calls pass a null event and
        // skip this.
        if ((keyEvent != null && keyEvent.getRepeatCount() == 0 && !seeking)) {
            prepareSeek();
        }

        // Key-down steps stop here when prepareSeek did not set seeking; button-up calls go on
        // regardless.
        if (isSeekBlocked(isButtonUp)) {
            Logger.log(TAG, "fastForward is not seeking", Log.INFO);
            return;
        }
        boolean noSeekForward = false;

        int maxSeekPosition = getMaxSeekPosition(getPlayData());
        // A forward commit is refused with a toast when fewer than 30000 remain before the limit
        // or when the step would pass it; lastSeekPosition is then left unchanged.
        if (isButtonUp) {
            int remainTime = maxSeekPosition - lastSeekPosition;
            if (remainTime < 30000) {
                noSeekForward = true;
                playerView.showToast(CommonUtils.getResString(PlayerStringIds.forward_position_near_end));

            } else if (lastSeekPosition + seekProgress > maxSeekPosition) {
                noSeekForward = true;
                playerView.showToast(CommonUtils.getResString(PlayerStringIds.forward_out_remaining_time_length));
            }

            if (noSeekForward) {
                Logger.log(TAG, "fastForward: noSeekForward is true", Log.WARN);
                return;
            }

        }

        int duration = getDuration();
        if (duration <= 0) {
            Logger.log(TAG, "fastForward duration: " + duration +
                    "， mLastSeekPosition:" + lastSeekPosition, Log.WARN);
            return;
        }
        Logger.log(TAG, "fastForward maxSeekPosition: " + maxSeekPosition + ",duration: " + duration +
                ", seekProgress:" + seekProgress + "， mLastSeekPosition:" + lastSeekPosition, Log.INFO);

        // Clamps to 1000 before the limit, then to 1000 before the duration: limit 600000,
        // position 595000 and step 10000 give 599000.
        lastSeekPosition = lastSeekPosition + seekProgress >= maxSeekPosition ? maxSeekPosition - 1000 : lastSeekPosition + seekProgress;
        if (lastSeekPosition >= duration) {
            lastSeekPosition = duration - 1000;
        }
        playerView.onProgressUpdate(lastSeekPosition, duration, isKeyAllowed(keyCode));
        // Key-down steps only move the progress display; a button-up call commits at once.
        if (isButtonUp) {
            applySeek();

        }
    }


    public final void rewind(int keyCode, int seekProgress, KeyEvent keyEvent, boolean isButtonUp) {
        if ((keyEvent != null && keyEvent.getRepeatCount() == 0 && !seeking)) {
            prepareSeek();
        }
        if (isSeekBlocked(isButtonUp)) {
            Logger.log(TAG, "rewind is not seeking", Log.INFO);
            return;
        }
        int duration = getDuration();
        Logger.log(TAG, "rewind duration: " + duration +
                "， mLastSeekPosition:" + lastSeekPosition, Log.INFO);
        if (duration <= 0) {
            return;
        }
        // Never goes below 0: position 5000 with a 10000 step gives 0.
        lastSeekPosition = Math.max(lastSeekPosition - seekProgress, 0);
        playerView.onProgressUpdate(lastSeekPosition, duration, isKeyAllowed(keyCode));
        if (isButtonUp) {
            applySeek();
        }
    }

    /**
     * Restarts from 0 and commits immediately, leaving seeking as it was.
     */
    private void seekReplay(SeekKeyInfo seekKeyInfo) {
        Logger.log(TAG, "seekReplay ", Log.INFO);
        lastSeekPosition = 0;
        playerView.onProgressUpdate(lastSeekPosition, getDuration(), false);
        applySeek();


    }

    private void seekByPlayBackPosition(SeekKeyInfo seekKeyInfo) {
        Logger.log(TAG, "seekByPlayBackPosition SeekScenes = " + seekKeyInfo.seekScenes, Log.INFO);
        // Dispatch only reaches here for this scene, so startPos is taken as an absolute target.
        if (seekKeyInfo.seekScenes == SeekScenes.PLAYBACK_SEEK) {
            seekToPosition(seekKeyInfo);
        }
    }

    private void seekByVoicePosition(SeekKeyInfo seekKeyInfo) {
        int keyCode = seekKeyInfo.keyEvent.getKeyCode();
        int seekProgress = seekKeyInfo.startPos;
        // Relative voice seeks start from the live playback position rather than a stale pending
        // target.
        lastSeekPosition = getModule(PlayerControl.class).getPosition();
        // voice commands arrive as key code 271 (seek right) and 269 (seek left)
        if (keyCode == 271) {
            // A null event skips prepareSeek, and button-up true bypasses the seeking check, so
            // the step commits in one call.
            fastForward(keyCode, seekProgress, null, true);
        } else if (keyCode == 269) {
            rewind(keyCode, seekProgress, null, true);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // DPAD_RIGHT here means an absolute jump to startPos.
            if (seekKeyInfo.seekScenes == SeekScenes.VOICE_POSITION) {
                seekToPosition(seekKeyInfo);
            }
        } else {
            Logger.log(TAG, "seekByVoicePosition is neither right nor left", Log.INFO);
        }
    }

    private void seekByVoicePercent(SeekKeyInfo seekKeyInfo) {
        int keyCode = seekKeyInfo.keyEvent.getKeyCode();
        Logger.log(TAG, "seekByVoicePercent ", Log.INFO);
        int voiceSeekPercent = seekKeyInfo.endPos;
        int maxSeekPosition = getMaxSeekPosition(getPlayData());
        lastSeekPosition = getModule(PlayerControl.class).getPosition();
        // A percentage of the seek limit: limit 600000 and endPos 25 give a 150000 step.
        int seekProgress = (maxSeekPosition * voiceSeekPercent) / 100;
        // voice commands arrive as key code 271 (seek right) and 269 (seek left)
        if (keyCode == 271) {
            Logger.log(TAG, "seekByVoicePercent seek right ", Log.INFO);
            fastForward(keyCode, seekProgress, null, true);
        } else if (keyCode == 269) {
            Logger.log(TAG, "seekByVoicePercent seek left ", Log.INFO);
            rewind(keyCode, seekProgress, null, true);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Writes the absolute target into startPos on the caller's object so that
            // seekToPosition reads it.
            seekKeyInfo.startPos = (maxSeekPosition * seekKeyInfo.endPos) / 100;
            seekToPosition(seekKeyInfo);
        } else {
            Logger.log(TAG, "seekByVoicePercent is neither right nor left", Log.INFO);

        }
    }

    public final void seekToPosition(SeekKeyInfo seekKeyInfo) {
        int maxSeekPosition = getMaxSeekPosition(getPlayData());
        int duration = getDuration();
        int seekToPosition = seekKeyInfo.startPos;
        // A target past the limit is refused with a toast and leaves lastSeekPosition unchanged; a
        // preview's limit of 0 refuses every positive target.
        if (seekToPosition > maxSeekPosition) {
            playerView.showToast(CommonUtils.getResString(PlayerStringIds.out_volume_range));
            return;
        }
        // With duration 600000, a target of 600000 becomes 599999, so the seek lands inside the
        // media.
        if (seekToPosition >= duration) {
            seekToPosition = duration - 1;
        }
        lastSeekPosition = seekToPosition;
        playerView.onProgressUpdate(lastSeekPosition, duration, false);
        applySeek();

    }

    /**
     * Commits lastSeekPosition between resetView and onPlayComplete; seeking is left as it is.
     */
    public final void applySeek() {
        playerView.resetView();
        getModule(PlayerControl.class).seekTo(lastSeekPosition);
        playerView.onPlayComplete();
    }

    private void seekByLeftOrRightKey(SeekKeyInfo seekKeyInfo) {
        KeyEvent keyEvent = seekKeyInfo.keyEvent;
        Logger.log(TAG, "seekByLeftOrRightKey, mLastSeekPosition:" + lastSeekPosition, Log.INFO);
        int keyCode = keyEvent.getKeyCode();
        // Any key other than DPAD_LEFT is treated as a forward seek.
        boolean isRewind = KeyEvent.KEYCODE_DPAD_LEFT == keyCode;
        int seekProgress;
        seekProgress = getSeekProgress(keyEvent);
        seekByKeyAction(keyCode, keyEvent, isRewind, seekProgress);
    }

    private void seekByEnter(SeekKeyInfo seekKeyInfo) {
        Logger.log(TAG, "seekByEnter, mLastSeekPosition:" + lastSeekPosition, Log.INFO);
        // Commits the pending target without the support and near-end checks that the key-up path
        // makes.
        getModule(PlayerControl.class).seekTo(lastSeekPosition);
        playerView.onPlayComplete();
        seeking = false;
    }

    private int getSeekProgress(KeyEvent keyEvent) {
        final int SEEK_STEP = 10000;
        // The step grows by 10000 for every four repeats: repeats 0–7 give 10000, 8 gives 20000,
        // and 48 or more give the 120000 cap.
        int seekProgress = (keyEvent.getRepeatCount() / 4) * SEEK_STEP;
        if (seekProgress <= 0) {
            seekProgress = SEEK_STEP;
        } else if (seekProgress >= 120000) {
            seekProgress = 120000;
        } else {
            Logger.log(TAG, "getSeekProgress seekProgress is between 0 and SEEK_MAX", Log.INFO);
        }
        return seekProgress;
    }

    public final void seekByKeyAction(int keyCode, KeyEvent keyEvent, boolean isRewind, int seekProgress) {
        // Down events step the pending position; only up events commit it.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (isRewind) {
                rewind(keyCode, seekProgress, keyEvent, false);
            } else {
                fastForward(keyCode, seekProgress, keyEvent, false);
            }
        } else {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                // A release with no prepared seek, or while the player status disallows seeking,
                // abandons the seek and resets the position to 0.
                if (isSeekBlocked(false) || !isSupportSeek()) {
                    Logger.log(TAG, "seekByKeyAction is can not seek", Log.INFO);
                    cancelSeek();
                    return;
                }

                if (isPreventSeekForward(keyCode)) {
                    Logger.log(TAG, "seekByKeyAction, prevent seek forward", Log.INFO);
                    cancelSeek();
                    return;
                }
                getModule(PlayerControl.class).seekTo(lastSeekPosition);
                playerView.onPlayComplete();
                seeking = false;
            } else {
                Logger.log(TAG, "other keyAction", Log.DEBUG);
            }
        }
    }

    /**
     * Blocks a forward commit when the player's current position, not the pending target, is
     * within 6000 of the limit: limit 600000 and position 595000 give 5000, so the seek is
     * blocked. Other keys and a null player never block.
     */
    private boolean isPreventSeekForward(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            PlayDataBase playData = getModule(PlayerControl.class).getPlayer();
            if (playData == null) {
                Logger.log(TAG, "isPreventSeekForward， playData is null", Log.INFO);
                return false;
            }

            int maxSeekPosition = getMaxSeekPosition(playData);
            int currentProgress = getModule(PlayerControl.class).getPosition();
            Logger.log(TAG, "isPreventSeekForward, currentProgress = " + currentProgress + ", maxSeekPosition = " + maxSeekPosition, Log.INFO);
            // A non-positive limit is only logged; the comparison below still runs and then blocks
            // any non-negative position.
            if (maxSeekPosition <= 0) {
                Logger.log(TAG, "isPreventSeekForward， invalid maxSeekPosition", Log.INFO);
            }

            return maxSeekPosition - currentProgress <= 6000;
        }

        return false;
    }

    /**
     * Requires a non-null playData. Outside a preview, the limit is the same bufferInfo.position
     * that getDuration reads. A preview yields 0, and a null previewInfo throws
     * NullPointerException.
     */
    public final int getMaxSeekPosition(PlayDataBase playData) {
        int maxSeekPosition;
        IPlayData.PlayConfig playInfo = playData.bufferInfo;
        if (playInfo.preview) {
            // a preview allows no forward seeking
            Objects.requireNonNull(playInfo.previewInfo);
            int mostAdvanceSeek = 0;
            maxSeekPosition = mostAdvanceSeek;
        } else {
            maxSeekPosition = playInfo.position;
        }
        return maxSeekPosition;
    }

    /**
     * True only for a key-down step when no seek has been prepared.
     */
    public final boolean isSeekBlocked(boolean isButtonUp) {
        return !seeking && !isButtonUp;
    }

    /**
     * Needs a current player; the duration its prepare stored is the one used throughout.
     */
    public final int getDuration() {
        return getModule(PlayerControl.class).getPlayer().bufferInfo.position;
    }

    private PlayDataBase getPlayData() {
        return getModule(PlayerControl.class).getPlayer();
    }

    /**
     * Looks the module up by class in the session's task map; the session must be a TaskRegistry,
     * or the cast throws ClassCastException.
     */
    private <T extends Cancelable> T getModule(Class<T> moduleClass) {
        return CommonUtils.castTo(((TaskRegistry) session).tasks.get(moduleClass), moduleClass);
    }


    /**
     * Only status values 8 and 9 permit seeking.
     */
    public final boolean isSupportSeek() {
        int playerCoreStatus = getModule(PlayerControl.class).getPlayStatus();
        Logger.log(TAG, "isSupportSeek playerCoreStatus = " + playerCoreStatus, Log.INFO);
        return playerCoreStatus == 8
                || playerCoreStatus == 9;
    }

    /**
     * Drops the pending target to 0 and restores the playing view through onPlayStart.
     */
    public final void cancelSeek() {
        Logger.log(TAG, "cancelSeek", Log.INFO);
        seeking = false;
        lastSeekPosition = 0;
        playerView.onPlayStart();
    }

    public final void prepareSeek() {
        Logger.log(TAG, "prepareSeek", Log.INFO);
        // When this check fails, seeking stays false, so later key-down steps are ignored and the
        // release cancels.
        if (!isSupportSeek()) {
            Logger.log(TAG, "prepareSeek is can not seek", Log.INFO);
            return;
        }
        // The live playback position becomes the starting point that fastForward and rewind step
        // from.
        lastSeekPosition = getModule(PlayerControl.class).getPosition();
        playerView.resetView();
        seeking = true;
    }
}
