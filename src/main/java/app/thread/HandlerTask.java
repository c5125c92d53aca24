/*
 * TaskHandle that ThreadPoolUtil returns for runnables posted to the main Handler.
 */
package app.thread;

import android.os.Handler;

public final class HandlerTask implements TaskHandle {

    public HandlerTask(Handler handler, Runnable runnable) {
    }

}
