/*
 * Paints the scan overlay from CameraManager's framing rectangle on each draw. Four translucent
 * rectangles cover everything outside the frame, then a green bar goes across its middle and a
 * green outline around it. drawViewfinder only schedules a redraw.
 */
package wd.zing.master.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import scanner.core.barcode.camera.CameraManager;

/**
 * 取景框：框外半透明遮罩，框线和中间的扫描线。
 */
public final class ViewfinderView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.cameraManager;
        // Nothing is drawn before the shared camera manager exists.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // ARGB black at alpha 0x60, which is about 38% opaque.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(Color.GREEN);
        int middle = frame.centerY();
        // The bar is 2 pixels tall, centred vertically and inset 4 pixels at each side. For a
        // frame from x 100 to 400 it spans 104 to 396.
        canvas.drawRect(frame.left + 4, middle - 1, frame.right - 4, middle + 1, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // The outline is drawn last, over the bar, with the same paint switched to stroke.
        canvas.drawRect(frame, paint);
    }
}
