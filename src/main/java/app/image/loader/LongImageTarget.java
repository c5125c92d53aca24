package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.PictureExternalPreviewActivity$b$a;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import e.g.a.a.m1.f_2;
import e.g.a.a.t1.f.e_2;

/**
 * 图片加载
 *
 **/
public class LongImageTarget extends ImageViewTarget {
    private final SubsamplingScaleImageView longImageView;
    private final ImageView imageView;
    /**
     * When not null, this must be a PictureExternalPreviewActivity$b$a, because every use casts
     * it.
     */
    private final f_2 holder;

    public LongImageTarget(ImageLoader imageLoader, ImageView view, f_2 holder, SubsamplingScaleImageView longImage, ImageView image) {
        super(view);
        this.holder = holder;
        this.longImageView = longImage;
        this.imageView = image;
    }

    @Override
    public void setResource(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        if (holder != null) {
            PictureExternalPreviewActivity$b$a holder1 = (PictureExternalPreviewActivity$b$a) holder;
            // r() runs on both success and failure of the load.
            holder1.this$1.this$0.r();
        }
        if (bitmap != null) {
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            // An image counts as long when it is taller than three times its width: 1000x3001
            // counts, 1000x3000 does not. Zero sizes never count.
            boolean isLongImg = bw > 0 && bh > 0 && bh > bw * 3;
            // Exactly one of the two views stays visible.
            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
            imageView.setVisibility(!isLongImg ? View.VISIBLE : View.GONE);
            if (isLongImg) {
                // 加载长图
                longImageView.setQuickScaleEnabled(true);
                longImageView.setZoomEnabled(true);
                // Double-tap zoom animates over 100 ms.
                longImageView.setDoubleTapZoomDuration(100);
                longImageView.setMinimumScaleType(2);
                longImageView.setDoubleTapZoomDpi(2);
                longImageView.G(new e_2(bitmap, true)
                        , null, new ImageViewState(0F, new PointF(0, 0), 0));
            } else {
                // 普通图片
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (holder != null) {
            PictureExternalPreviewActivity$b$a holder1 = (PictureExternalPreviewActivity$b$a) holder;
            int currentItem = holder1.this$1.this$0.s.getCurrentItem();
            LocalMedia currentMedia = holder1.this$1.this$0.t_2.get(currentItem);
            // D() runs only when this load's val$a matches b of the media on the pager's current
            // page.
            if (TextUtils.equals(holder1.val$a, currentMedia.b)) {
                holder1.this$1.this$0.D();
            }
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (holder != null) {
            PictureExternalPreviewActivity$b$a holder1 = (PictureExternalPreviewActivity$b$a) holder;
            holder1.this$1.this$0.r();
        }
    }
}
