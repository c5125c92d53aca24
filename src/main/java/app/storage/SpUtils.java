/*
 * Static helpers that open a SharedPreferences file by name through the application context held
 * in AppContext.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContext;

public class SpUtils {

    public static final SharedPreferences getPreferences(String spName) {
        SharedPreferences preferences = null;
        Context context = AppContext.context;
        // Before AppContext.context is set there is no way to open preferences, so callers receive
        // null.
        if (context == null) {
            return null;
        }
        preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return preferences;
    }

    public static String getString(String spName, String key, String defaultValue) {
        SharedPreferences preferences = SpUtils.getPreferences(spName);
        String value = null;
        if (preferences != null) {
            // Returns null rather than defaultValue when no preferences are available; a
            // ClassCastException from a non-string stored value propagates to the caller.
            value = preferences.getString(key, defaultValue);
        }
        return value;
    }
}
