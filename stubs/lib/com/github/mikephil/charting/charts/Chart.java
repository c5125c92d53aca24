package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * Stand-in for MPAndroidChart 3.1's charts.Chart: a plain view that keeps its data, description and
 * legend and draws them (the subclasses draw the data). Until data is set it shows "No chart data
 * available.".
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    public T data;
    public Description description = new Description();
    public Legend legend = new Legend();
    public boolean touchEnabled = true;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        // Redraws at once, unlike the library, where setData needs a later invalidate().
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The data changed in place: draw it again. */
    public void notifyDataSetChanged() {
        // Only redraws; the library's version recomputes bounds and offsets instead, leaving the
        // redraw to invalidate().
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No chart gestures or highlighting here, unlike the library's touch listener.
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (data == null) {
            textPaint.setColor(0xFFF7BD33);
            textPaint.setTextSize(description.textSize * 1.5f);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawData(canvas);
        if (description.enabled) {
            textPaint.setColor(description.textColor);
            textPaint.setTextSize(description.textSize);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, getWidth() - description.xOffset, getHeight() - description.yOffset, textPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);
}
