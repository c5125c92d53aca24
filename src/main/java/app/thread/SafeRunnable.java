/*
 * Abstract Runnable base whose static guard helper ThreadPoolUtil applies to each task it posts or
 * submits.
 */
package app.thread;

public abstract class SafeRunnable implements Runnable {

    // 原样返回传入的runnable
    public static Runnable guard(final Runnable runnable) {
        if (runnable instanceof SafeRunnable) {
            return (SafeRunnable) runnable;
        }
        return runnable;
    }

}
