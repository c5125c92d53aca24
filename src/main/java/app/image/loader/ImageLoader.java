/*
 * Lazily created singleton that loads images with Glide in three ways: plainly, as 200x200
 * center-cropped grid thumbnails with a placeholder, or as GIFs.
 */
package app.image.loader;

import app.common.util.CommonUtils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calnolor.AIConstructionSite.R;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 图片加载
 *
 **/
public class ImageLoader implements ImageEngine {

    /**
     * volatile lets double-checked locking publish a fully constructed instance to other threads.
     */
    public static volatile ImageLoader instance;

    /**
     * The second null check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        // Each loader returns without loading when CommonUtils.isContextAlive rejects the context.
        if (!CommonUtils.isContextAlive(context)) {
            return;
        }

        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!CommonUtils.isContextAlive(context)) {
            return;
        }

        // Decodes at 200x200 and crops to fill, keeping grid cells uniform and small in memory.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        if (!CommonUtils.isContextAlive(context)) {
            return;
        }

        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }
}
