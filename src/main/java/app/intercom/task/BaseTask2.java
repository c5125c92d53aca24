/*
 * Base for cancellable tasks. run, used when the task is handed to an executor, calls execute only
 * while not cancelled and logs any Throwable. start resets the flag and calls execute directly on
 * the caller's thread.
 */
package app.intercom.task;

import android.util.Log;

public abstract class BaseTask2 implements Runnable {
    public volatile boolean cancelled;

    public abstract String getTag();

    public abstract void execute();

    @Override
    public void run() {
        Log.i(getTag(), "start task async");
        try {
            if (!cancelled) {
                execute();
            }
        } catch (Throwable e) {
            Log.e(getTag(), "task exception:", e);
        }
    }

    public void cancel() {
        Log.i(getTag(), "cancel task");
        cancelled = true;
    }

    public void start() {
        Log.i(getTag(), "start task");
        cancelled = false;
        // Unlike run, start lets exceptions from execute propagate to the caller.
        execute();
    }
}
