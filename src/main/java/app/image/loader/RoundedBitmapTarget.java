/*
 * Glide bitmap target that wraps each loaded bitmap in a RoundedBitmapDrawable and places it in
 * the separately passed imageView. The view given to the superclass only serves as Glide's target.
 */
package app.image.loader;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 图片加载
 *
 **/
public class RoundedBitmapTarget extends BitmapImageViewTarget {

    private final Context context;
    private final ImageView imageView;

    public RoundedBitmapTarget(ImageLoader imageLoader, ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void setResource(Bitmap resource) {
        // Resources supply the display density the drawable uses to scale the bitmap.
        Resources resources = context.getResources();
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(resources, resource);

        // 圆角半径设为 8
        roundedDrawable.setCornerRadius(8f);
        // Sets the stored imageView, not necessarily the superclass's target view.
        imageView.setImageDrawable(roundedDrawable);
    }
}
