/*
 * Drives the periodic playback-progress refresh. start records the progress and, under the lock,
 * cancels any running timer and tasks, then reads a length from the PlayerControl's play data.
 * When that length is nonzero, it schedules a RefreshTask on a new Timer every 500 ms. The timer
 * thread reads and writes this object's public fields (host, totalDuration, loadingStartTime,
 * lastCheckedProgress), and RefreshTask compares its own captured length with totalDuration before
 * acting. stop cancels the timer and turns off the loading check, and cancel also zeroes
 * startProgress; the static tip timestamps are shared by every instance.
 */
package app.player.progress;

import android.util.Log;
import app.common.util.CommonUtils;
import app.player.core.task.BaseTask2;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.listener.PlayerViewAdapter;
import app.util.Logger;
import player.view.data.PlayDataBase;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressRefreshHandler extends BaseTask2 implements ProgressRefresher {
    static final String TAG = "[MelroVik]RefreshProgressHandler";

    /**
     * Held during start and stop so cancelling and rescheduling happen as one step; cancel goes
     * through stop, so it is covered too.
     */
    public final Object lock = new Object();

    public int startProgress = 0;

    /**
     * Null when nothing is scheduled; a new Timer is made for each schedule because a cancelled
     * java.util.Timer cannot accept tasks again.
     */
    public Timer timer;

    public TimerTask refreshTask;

    public TimerTask loadingCheckTask;

    /**
     * Nonzero marks when loading began, in ms; RefreshTask ends playback with an error once this
     * is more than 30000 ms old, and zero turns that check off.
     */
    public long loadingStartTime = 0L;

    /**
     * RefreshTask compares the current position with this; a move of more than 5000 clears
     * loadingStartTime.
     */
    public long lastCheckedProgress = 0L;

    /**
     * Length used by the running task; RefreshTask does nothing on any tick where its own duration
     * differs from this.
     */
    public int totalDuration = 0;

    /**
     * Static, so the 5 s throttle on the next-volume tip applies across all handler instances.
     */
    public static long lastVolumeTipTime;

    static final long VOLUME_TIP_INTERVAL = 5000L;

    public static long lastHideTipTime;

    static final long HIDE_TIP_INTERVAL = 5000L;

    public ProgressRefreshHandler(PlayerViewAdapter viewAdapter, TaskHost holder) {
        super(viewAdapter, holder);
        Logger.log(TAG, "create " + this, Log.INFO);
    }

    @Override
    public int getRefreshInterval() {
        // Example: after start(1000) this returns 1500; after cancel it returns 500.
        return startProgress + 500;
    }

    @Override
    public void start(int progress) {
        Logger.log(TAG, "start " + this, Log.INFO);
        synchronized (lock) {
            startProgress = progress;
            // Cancelling first leaves at most one timer from this handler running after start.
            this.cancelTaskAndTimer();
            this.startRefreshTimer();
        }
    }

    @Override
    public void stop() {
        Logger.log(TAG, "stop", Log.INFO);
        synchronized (lock) {
            this.cancelTaskAndTimer();
        }
        // Zero disables the loading-timeout check in RefreshTask.
        loadingStartTime = 0L;
    }

    @Override
    public void cancel() {
        Logger.log(TAG, "cancel " + this, Log.INFO);
        Logger.log(TAG, "release " + this, Log.INFO);
        this.stop();
        startProgress = 0;
    }

    public final void cancelTaskAndTimer() {
        Logger.log(TAG, "cancelTaskAndTimer", Log.INFO);

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (loadingCheckTask != null) {
            loadingCheckTask.cancel();
            loadingCheckTask = null;
        }
        if (timer != null) {
            // cancel discards any pending runs, and purge drops cancelled tasks from the timer's
            // queue.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public final void startRefreshTimer() {
        Logger.log(TAG, "startRefreshTimerTraditional", Log.INFO);
        if (host == null) {
            Logger.log(TAG, "iPlayHandlerHolder is null", Log.WARN);
            return;
        }

        // Looks up the PlayerControl registered in the host's task registry, so the host must be a
        // TaskRegistry.
        PlayerControl playerControlTask = CommonUtils.castTo(
                ((TaskRegistry) host).tasks.get(PlayerControl.class), PlayerControl.class);
        PlayDataBase playData = playerControlTask.getPlayer();
        int duration = 0;
        if (playData == null) {
            Logger.log(TAG, "getTotalDuration playData is null", Log.WARN);
        } else if (playData.bufferInfo == null) {
            Logger.log(TAG, "getTotalDuration volumeData is null", Log.WARN);
        } else {
            // The buffer position is taken as the length passed to refreshProgress and used as the
            // default end for tips.
            duration = playData.bufferInfo.position;
        }

        totalDuration = duration;
        // A zero length schedules nothing, so no refresh runs until start is called again.
        if (duration == 0) {
            Logger.log(TAG, "startRefreshTimer duration is 0", Log.INFO);
        } else {
            timer = new Timer();
            refreshTask = new RefreshTask(this, duration);
            // The first run is immediate, then every 500 ms on the Timer's own thread, not the
            // caller's.
            timer.schedule(refreshTask, 0L, 500L);
        }
    }
}
