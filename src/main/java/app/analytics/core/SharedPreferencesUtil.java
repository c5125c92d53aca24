/*
 * Reads and writes single values in a named private preferences file. The writes use commit, which
 * writes synchronously, so the calling thread waits for the disk write.
 */
package app.analytics.core;

import android.content.Context;

/**
 * 统计 SDK 的 SharedPreferences 读写（按文件名和键）。
 */
public class SharedPreferencesUtil {

    /**
     * Returns defValue when the file has no such key.
     */
    public static String getString(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void commitString(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void commitInt(Context context, String name, String key, int value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
