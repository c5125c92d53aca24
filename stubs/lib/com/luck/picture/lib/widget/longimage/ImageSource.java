package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

/**
 * Stand-in for PictureSelector 2.x's long-image ImageSource: a bitmap to show, and whether it
 * is cached (owned by the loader, so the view must not recycle it).
 */
public final class ImageSource {
    public final Bitmap bitmap;

    public final boolean cached;

    private ImageSource(Bitmap bitmap, boolean cached) {
        this.bitmap = bitmap;
        this.cached = cached;
    }

    /**
     * A bitmap an image loader keeps.
     */
    public static ImageSource cachedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        return new ImageSource(bitmap, true);
    }
}
