/*
 * Adds an age limit to FileCache. The constructor sweeps the directory once and deletes every file
 * whose last modification is older than maxAgeMillis, and cacheFileFor repeats that check for one
 * file on each lookup.
 */
package http.cache;

import android.util.Log;
import app.util.Logger;
import http.cache.store.FileCache;
import http.cache.store.KeyGenerator;

import java.io.File;

public class ExpiringFileCache extends FileCache {

    public final long maxAgeMillis; //存活时间

    public ExpiringFileCache(File dir, KeyGenerator keyGenerator, long maxAgeMillis) {
        super(dir, keyGenerator);
        this.maxAgeMillis = maxAgeMillis;
        File[] files = this.dir.listFiles();
        if (files != null) {
            for (File file : files) {
                long lastModified = file.lastModified();
                if ((System.currentTimeMillis() - lastModified) > this.maxAgeMillis) {
                    if (!file.delete()) {
                        Logger.log("HttpCache", "LimitedAgeCache,get file delete fail", Log.ERROR);
                    }
                }

            }
        }
    }

    @Override
    public File cacheFileFor(String key) {
        // A stale file is deleted but its File is still returned, so callers see exists() as
        // false. For example, with a seven-day limit a file written eight days ago is 691200000 ms
        // old and gets removed.
        File file = super.cacheFileFor(key);
        if (file.exists()) {
            long lastModified = file.lastModified();
            if ((System.currentTimeMillis() - lastModified) > this.maxAgeMillis) {
                if (!file.delete()) {
                    Logger.log("HttpCache", "LimitedAgeCache,get file delete fail", Log.ERROR);
                }
            }
        }
        return file;
    }
}
