/*
 * Glide target that shows a loaded bitmap either in a zoomable subsampling view, when its height
 * exceeds three times its width, or in a plain ImageView. The unused view is hidden. An optional
 * loading callback is shown when the load starts and hidden on completion or failure. The view
 * given to the superclass is Glide's target, while the bitmap goes into the two views passed
 * separately.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片加载
 *
 **/
public class LongImageTarget extends ImageViewTarget {
    /**
     * Receives tall images.
     */
    private final SubsamplingScaleImageView longImageView;
    /**
     * Receives every other image.
     */
    private final ImageView imageView;
    /**
     * The preview screen's loading indicator; may be null.
     */
    private final OnImageCompleteCallback holder;

    public LongImageTarget(ImageLoader imageLoader, ImageView view, OnImageCompleteCallback holder, SubsamplingScaleImageView longImage, ImageView image) {
        super(view);
        this.holder = holder;
        this.longImageView = longImage;
        this.imageView = image;
    }

    @Override
    public void setResource(Object resource) {
        // Assumes the request loads a Bitmap; any other resource type fails this cast.
        Bitmap bitmap = (Bitmap) resource;
        if (holder != null) {
            // The loading indicator hides on both success and failure of the load.
            holder.onHideLoading();
        }
        // A null bitmap leaves both views unchanged and only hides the loading indicator.
        if (bitmap != null) {
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            // For 1080x4000, 4000 > 3240, so it counts as long. For 1080x3000 it does not, and a
            // zero dimension never counts.
            boolean isLongImg = bw > 0 && bh > 0 && bh > bw * 3;
            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
            imageView.setVisibility(!isLongImg ? View.VISIBLE : View.GONE);
            if (isLongImg) {
                // 加载长图
                longImageView.setQuickScaleEnabled(true);
                longImageView.setZoomEnabled(true);
                longImageView.setDoubleTapZoomDuration(100);
                longImageView.setMinimumScaleType(2);
                longImageView.setDoubleTapZoomDpi(2);
                longImageView.setImage(ImageSource.cachedBitmap(bitmap)
                        , null, new ImageViewState(0F, new PointF(0, 0), 0));
            } else {
                // 普通图片
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // The superclass call keeps the standard placeholder handling before the indicator
        // appears.
        super.onLoadStarted(placeholder);
        if (holder != null) {
            holder.onShowLoading();
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The superclass call applies the error drawable to the target view.
        super.onLoadFailed(errorDrawable);
        if (holder != null) {
            holder.onHideLoading();
        }
    }
}
