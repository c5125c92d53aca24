/*
 * Process-wide two-level cache that maps a preferences file name to a map of key to value, reached
 * through the static shared instance. get and contains synchronize on lock, and getOrCreateMap
 * expects its caller to hold that lock.
 */
package app.storage;

import app.common.util.CommonUtils;

import java.util.HashMap;

/**
 * SharePreference内存整理
 */
public class SpMemoryCache {

    public HashMap<String, Object> cacheMap = new HashMap<String, Object>();

    public static final SpMemoryCache shared = new SpMemoryCache();

    /**
     * A zero-length array used only as the monitor object.
     */
    public final byte[] lock = new byte[0];

    public Object get(String spName, String key) {
        synchronized (lock) {
            return getOrCreateMap(spName).get(key);
        }
    }

    public boolean contains(String spName, String key) {
        // Empty keys return false without taking the lock.
        if (CommonUtils.isEmpty(key)) return false;
        synchronized (lock) {
            return getOrCreateMap(spName).containsKey(key);
        }
    }


    /**
     * 获取sp对应的缓存map，不存在时创建
     */
    public final HashMap<String, Object> getOrCreateMap(String spName) {
        // Looking up an unknown file name creates and keeps an empty map for it, so get and
        // contains also leave an entry behind for each new name.
        Object spObj = cacheMap.get(spName);
        if (null == spObj) {
            HashMap<String, Object> spMap = new HashMap<String, Object>();
            cacheMap.put(spName, spMap);
            return spMap;
        } else {
            return (HashMap<String, Object>) spObj;
        }
    }


}
