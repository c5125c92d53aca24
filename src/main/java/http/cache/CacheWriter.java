/*
 * Writes one cache entry: the content is optionally encrypted with a fixed key, then
 * gzip-compressed to a string, then printed as UTF-8 into the file at its canonical path, after
 * parent folders are created. CacheLoader reverses these steps, so the order and key here must
 * stay in step with it. Errors are logged and never rethrown, so a caller cannot tell a failed
 * write from a good one.
 */
package http.cache;

import android.util.Log;
import app.common.util.CommonUtils;
import app.util.GzipUtils;
import app.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class CacheWriter implements Runnable {

    public String content;
    public File file;
    public boolean encrypt;

    public CacheWriter(String content, File file, boolean encrypt) {
        this.content = content;
        this.file = file;
        this.encrypt = encrypt;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        OutputStreamWriter os = null;
        PrintWriter writer = null;
        try {
            if (null == file) {
                return;
            }

            File dir = file.getParentFile();
            // A failed mkdirs only logs a warning; opening the file then throws
            // FileNotFoundException, which is caught below.
            if (dir != null && !dir.exists()) {
                if (!dir.mkdirs()) {
                    Logger.log("HttpCache", "cache dir missing, and cant not creat!", Log.WARN);
                }
            }
            String writeContent = content;
            if (encrypt) {
                writeContent = CommonUtils.encryptAesString(writeContent, "YOUR_CACHE_KEY".getBytes());
            }
            writeContent = GzipUtils.gzipCompress(writeContent);

            fos = new FileOutputStream(CommonUtils.getCanonicalPathSafe(file));
            os = new OutputStreamWriter(fos, "UTF-8");
            writer = new PrintWriter(os);
            writer.print(writeContent);

        } catch (FileNotFoundException e) {
            Logger.log("HttpCache", "save cache error, file invalid!", Log.ERROR);
        } catch (UnsupportedEncodingException e) {
            Logger.logError("HttpCache", "save cache error, UnsupportedEncodingException.", e);
        } catch (IOException e) {
            Logger.log("HttpCache", "save cache error, io exception", Log.ERROR);
        } finally {
            // Closing the PrintWriter first flushes its buffered text. PrintWriter also keeps its
            // own write errors to itself, so those never reach the IOException branch.
            CommonUtils.closeQuietly(writer);
            CommonUtils.closeQuietly(os);
            CommonUtils.closeQuietly(fos);
        }
    }
}
