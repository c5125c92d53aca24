/*
 * Loads one cached response on the calling thread. run() opens the file, and readStream() drains
 * it into a UTF-8 string. That string is gzip-decompressed and, when the request params ask for
 * encrypted caching, decrypted with a fixed key before the text goes to LoadCallback.onLoaded.
 * Decoding runs in the reverse order of CacheWriter, which encrypts before compressing, so both
 * sides must keep matching steps and key bytes. Every failure reports code 1 through onLoadFailed.
 */
package http.cache;

import android.util.Log;
import app.common.util.CommonUtils;
import app.network.request.RequestParams;
import app.util.GzipUtils;
import app.util.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one cache file and reports through the callback.
 */
public class CacheLoader implements Runnable {

    public File file;
    public RequestParams dataSource;
    public LoadCallback callback;

    public CacheLoader(File file, RequestParams dataSource, LoadCallback callback) {
        this.file = file;
        this.dataSource = dataSource;
        this.callback = callback;
    }

    /**
     * Copies in 1024-byte chunks, so a 2500-byte file takes reads of 1024, 1024 and 452 before
     * read returns -1. It also closes the stream it was given, so the later closes in run() act on
     * streams that are already closed.
     */
    public String readStream(InputStream inStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream outStream = null;
        try {
            outStream = new ByteArrayOutputStream(1024 * 4);
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toString("UTF-8");
        } finally {
            CommonUtils.closeQuietly(inStream);
            CommonUtils.closeQuietly(outStream);
        }
    }

    @Override
    public void run() {
        // A missing file, including one that ExpiringFileCache just deleted as stale, fails with
        // an empty message instead of an exception.
        if (null == file || !file.exists()) {
            callback.onLoadFailed(1, "");
            return;
        }
        Logger.log("HttpCache", "doCacheLoading, read file", Log.DEBUG);
        String resultText = "";
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        try {
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);
            resultText = GzipUtils.gzipDecompress(readStream(bis));
            boolean isNeedEncrypt = dataSource.isNeedEncryptCache();
            Logger.log("HttpCache", "isNeedEncryptCache: " + isNeedEncrypt, Log.DEBUG);
            if (isNeedEncrypt) {
                resultText = CommonUtils.decryptHex(resultText, "YOUR_CACHE_KEY".getBytes());
            }
            callback.onLoaded(resultText);
        } catch (IOException e) {
            callback.onLoadFailed(1, e.getMessage());
        } catch (Exception e) {
            callback.onLoadFailed(1, e.getMessage());
        } finally {
            CommonUtils.closeQuietly(fis);
            CommonUtils.closeQuietly(bis);
        }
    }
}
