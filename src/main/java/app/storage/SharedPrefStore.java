/*
 * Reads and writes boolean preferences in a named SharedPreferences file, with an in-memory cache
 * in front. getBoolean returns a cached value when one exists; otherwise it reads the stored
 * value, caches it and returns it. putBoolean updates the cache first and then the file, and
 * remove drops a key from SpMemoryCache only.
 */
package app.storage;

import android.util.Log;
import android.content.SharedPreferences;

import app.common.util.CommonUtils;
import app.util.Logger;

/**
 * sp存储
 */
public class SharedPrefStore {
    public String spName = "mgtv_default_sp_file";

    public SharedPrefStore(String spName) {
        this.spName = spName;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // 缓存优先
        if (CommonUtils.isCachedValue(spName, key)) {
            Object cachedValue = null;
            if (!CommonUtils.isEmpty(key)) {
                cachedValue = SpMemoryCache.shared.get(spName, key);
            }
            if (cachedValue != null) {
                // Cached values may be a Boolean or a String; a String goes through parseBoolean,
                // so "TRUE" gives true and any other text gives false.
                if (cachedValue instanceof Boolean) {
                    return (Boolean) cachedValue;
                } else if (cachedValue instanceof String) {
                    try {
                        return Boolean.parseBoolean((String) cachedValue);
                    } catch (Exception e) {

                    }
                }
            }
            return false;
        }
        if (CommonUtils.hasPrefValue(spName, key)) {
            String value = null;
            try {
                // 先按字符串读取，类型不符时改按布尔值读取
                value = SpUtils.getString(spName, key, String.valueOf(defaultValue));
                // Boolean.valueOf ignores case and does not throw, so "true" or "True" give true
                // and any other text gives false.
                defaultValue = Boolean.valueOf(value);
            } catch (ClassCastException e) {
                try {
                    SharedPreferences preferences = SpUtils.getPreferences(spName);
                    if (preferences != null) {
                        defaultValue = preferences.getBoolean(key, defaultValue);
                    }
                } catch (Exception innerException) {
                    Logger.log("SPStoreApi", "getBooleanInSP failed, invalid value. <" + spName + ", " + key + ">", Log.DEBUG);
                }
            } catch (Exception e) {
                Logger.log(
                        "SPStoreApi",
                        "getBoolean failed, invalid value. <" + spName + ", " + key + ", " + value + ">",
                        Log.DEBUG);
            }
            // 放入缓存
            CommonUtils.putCacheValue(spName, key, defaultValue);
        }
        // When hasPrefValue reports nothing stored, the caller's default is returned and nothing
        // is cached.
        return defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        // 放入缓存
        CommonUtils.putCacheValue(spName, key, value);
        // The cache is written before the file so that reads right after this call see the value,
        // while apply writes to disk asynchronously; with no app context, only the cache is
        // updated.
        SharedPreferences preferences = SpUtils.getPreferences(spName);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(key, value);
            edit.apply();
        }
    }

    public void remove(String key) {
        SpMemoryCache cache = SpMemoryCache.shared;
        // getOrCreateMap does no locking of its own, so the shared lock is held here; only the
        // cache entry is removed, and the preferences file is left untouched.
        synchronized (cache.lock) {
            cache.getOrCreateMap(spName).remove(key);
        }
    }
}
