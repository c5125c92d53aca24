package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for PictureSelector 2.x's SubsamplingScaleImageView (the long-image view): a plain
 * view that keeps its image, state and zoom settings and draws the image across its width,
 * from the top. It does no tiling, gestures or zoom.
 */
public class SubsamplingScaleImageView extends View {
    public ImageSource image;

    public ImageSource preview;

    public ImageViewState state;

    public boolean quickScaleEnabled;

    public boolean zoomEnabled;

    public int doubleTapZoomDuration;

    public int minimumScaleType;

    public int doubleTapZoomDpi;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setDoubleTapZoomDuration(int durationMs) {
        this.doubleTapZoomDuration = durationMs;
    }

    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
    }

    public void setDoubleTapZoomDpi(int dpi) {
        this.doubleTapZoomDpi = dpi;
    }

    /**
     * Shows imageSource (previewSource, if any, would show while it loads) with the given state.
     */
    public void setImage(ImageSource imageSource, ImageSource previewSource, ImageViewState state) {
        this.image = imageSource;
        this.preview = previewSource;
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null || image.bitmap.getWidth() == 0) {
            return;
        }
        float scale = (float) getWidth() / image.bitmap.getWidth();
        canvas.save();
        canvas.scale(scale, scale);
        canvas.drawBitmap(image.bitmap, 0, 0, null);
        canvas.restore();
    }
}
