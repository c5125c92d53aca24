package app.util;

import android.content.Context;

/**
 * The application context, set first thing in MyApplication.onCreate.
 */
public class AppContext {

    public static Context context;
}
