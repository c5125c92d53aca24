/*
 * Builds the one shared cache, an ExpiringFileCache in the reqdata folder under the app files
 * directory, keeping entries 604800000 ms, which is seven days. Without a context the path falls
 * back to File.separator plus reqdata.
 */
package http.cache;

import android.content.Context;

import app.util.AppContext;
import http.cache.store.FileCache;
import http.cache.store.KeyGenerator;

import java.io.File;

public final class CacheManager {

    public static final CacheManager instance = new CacheManager();

    public FileCache cache;

    public CacheManager() {
        Context context = AppContext.context;
        File cacheDir = new File((context != null && context.getFilesDir() != null ? AppContext.context.getFilesDir().getPath() : "") + File.separator + "reqdata");
        long maxAge = 604800000L; //默认缓存时间是一星期
        cache = new ExpiringFileCache(cacheDir, new KeyGenerator(), maxAge);
    }
}
