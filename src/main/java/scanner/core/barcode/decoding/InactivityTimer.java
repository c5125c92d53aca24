/*
 * Counts down five minutes on one daemon scheduler thread and finishes the activity if nothing
 * restarts the countdown. The constructor starts the first countdown. Each onActivity call cancels
 * the pending task and schedules a fresh one.
 */
package scanner.core.barcode.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 扫码页无操作计时：5 分钟内没有扫码结果就关闭页面，每次有结果时重新计时。
 */
public final class InactivityTimer {

    /**
     * 5 × 60 = 300 seconds.
     */
    public static final long INACTIVITY_DELAY_SECONDS = 5 * 60;

    public final Activity activity;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "InactivityTimer");
                    // As a daemon thread, the scheduler does not keep the JVM alive by itself.
                    thread.setDaemon(true);
                    return thread;
                }
            });
    public ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /**
     * Restarts the countdown; when it runs out the activity is finished on its main thread.
     */
    public void onActivity() {
        if (inactivityFuture != null) {
            // Cancelling cannot take back a finish that has already been posted to the UI thread.
            // It only stops a countdown that has not yet fired.
            inactivityFuture.cancel(true);
        }
        inactivityFuture = executor.schedule(new Runnable() {
            @Override
            public void run() {
                // finish has to run on the activity's main thread, while this code runs on the
                // scheduler thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
    }
}
