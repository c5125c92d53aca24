/*
 * Routes all app logging through one clamped call to android.util.Log.println. The throwable
 * variants turn the stack trace into text and append it to the message.
 */
package app.util;

import android.util.Log;

/**
 * App log: every call writes through android.util.Log at the given level (Log.VERBOSE..Log.ERROR, 2..6).
 */
public class Logger {

    public static void log(String tag, String msg, int level) {
        // Levels outside VERBOSE..ASSERT (2..7) fall back to INFO, so 0 logs as INFO.
        // String.valueOf makes a null tag or message print as "null".
        Log.println(level < Log.VERBOSE || level > Log.ASSERT ? Log.INFO : level, String.valueOf(tag), String.valueOf(msg));
    }

    public static void log(String tag, Throwable throwable, int level) {
        log(tag, Log.getStackTraceString(throwable), level);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        log(tag, msg + "\n" + Log.getStackTraceString(throwable), Log.ERROR);
    }

    public static void logThrowable(String tag, String msg, Throwable throwable) {
        error(tag, msg, throwable);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        error(tag, msg, throwable);
    }

    public static void logException(String tag, Throwable throwable, int level) {
        log(tag, throwable, level);
    }
}
