/*
 * Loads a picture for a file path on a background thread and hands the result to a callback on the
 * main thread. A path ending in ".3gp" yields a video thumbnail. Any other path is decoded in two
 * passes: first bounds only, then pixels, with a power-of-two sample size that keeps the pixel
 * count near twice the screen area. The decode is rotated per EXIF, and an out-of-memory decode is
 * retried at half resolution. A null result reports failure.
 */
package app.clip.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import app.common.util.CommonUtils;
import app.util.Logger;

import java.lang.ref.WeakReference;

@SuppressWarnings("deprecation")
public class PictureLoadTask extends AsyncTask {

    public String path;
    public PictureLoadCallback callback;
    /**
     * Weak reference so a pending task does not keep the context alive. doInBackground
     * dereferences it to reach the window manager.
     */
    public WeakReference<Context> contextRef;

    public interface PictureLoadCallback {
        void onLoadSuccess(Bitmap bitmap);

        void onLoadFailure();
    }

    public PictureLoadTask(Context context, String path, PictureLoadCallback callback) {
        super();
        this.contextRef = new WeakReference<>(context);
        this.path = path;
        this.callback = callback;
    }

    /**
     * Runs on the main thread with doInBackground's return value. Null means failure.
     */
    @Override
    public void onPostExecute(Object bitmap) {
        if (bitmap == null) {
            Logger.log("GetPictureAsyncTask", "onPostExecute bitmap is null", Log.ERROR);
            callback.onLoadFailure();
        } else {
            Logger.log("GetPictureAsyncTask", "onPostExecute", Log.INFO);
            callback.onLoadSuccess((Bitmap) bitmap);
        }
    }

    @Override
    public void onPreExecute() {
        Logger.log("GetPictureAsyncTask", "onPreExecute", Log.DEBUG);
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] args) {
        Logger.log("GetPictureAsyncTask", "onPreExecute", Log.DEBUG);
        String cover = path;
        Bitmap bitmap = null;

        WindowManager wm = (WindowManager) contextRef.get()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Deprecated display size calls, which is why the class suppresses deprecation warnings.
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // Matching is case-sensitive, so only a lowercase ".3gp" ending takes the thumbnail path.
        if (cover.endsWith(".3gp")) {
            bitmap = ThumbnailUtils.createVideoThumbnail(cover, MediaStore.Images.Thumbnails.MINI_KIND);
        } else {
            BitmapFactory.Options options = null;
            try {
                options = new BitmapFactory.Options();
                // Bounds-only decode fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(cover, options);
                int bitmapRatio = options.outWidth * options.outHeight;
                // The pixel budget is twice the screen area. For 1080x1920 that is 4,147,200.
                int dstRatio = (screenWidth * screenHeight * 2);
                int ratioNum = 1;
                if (dstRatio > 0 && bitmapRatio > dstRatio) {
                    ratioNum = 2;

                    try {
                        // Doubles the sample size until the scaled pixel count fits. For 4000x3000
                        // (12,000,000) against 4,147,200, size 2 gives 3,000,000 and stops. For
                        // 8000x6000, size 2 gives 12,000,000, so it moves to 4, giving 3,000,000.
                        while (bitmapRatio / (ratioNum * ratioNum) > dstRatio) {
                            ratioNum *= 2;
                        }
                    } catch (Exception e) {
                        // 采样率溢出时不缩放
                        ratioNum = 1;
                    }
                }

                options.inSampleSize = ratioNum;
                options.inPurgeable = true;
                // RGB_565 uses two bytes per pixel and drops alpha, halving memory against
                // ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inDither = false;
                // Switched back so the second decode produces pixels instead of bounds only.
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(cover, options);
                bitmap = CommonUtils.rotateBitmapByExif(bitmap, cover, true);
            } catch (OutOfMemoryError e) {
                // Retries once with half the resolution again. A second out-of-memory error here
                // is not caught.
                options.inSampleSize = options.inSampleSize * 2;
                bitmap = BitmapFactory.decodeFile(cover, options);
                bitmap = CommonUtils.rotateBitmapByExif(bitmap, cover, true);
            } catch (Exception e) {
                // Any other failure yields null, which onPostExecute reports as a load failure.
                e.printStackTrace();
                bitmap = null;
            }
        }
        return bitmap;
    }

}
