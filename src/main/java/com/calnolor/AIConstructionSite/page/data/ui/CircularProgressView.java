/*
 * setProgress stores the percent and invalidates the view. onDraw then fits the largest centred
 * square ring and draws the full track, the arc over it and the centred label, reusing paints set
 * up once in the constructor.
 */
package com.calnolor.AIConstructionSite.page.data.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart of one percentage (the share of cameras online): a grey ring, a blue arc from the top
 * clockwise over progress percent of the ring, and the percent as text in the middle.
 */
public class CircularProgressView extends View {

    /** Percent shown, 0..100. */
    public int progress;
    /**
     * Paints and the rect are built once and reused on every onDraw, so drawing creates no new
     * paints or rects.
     */
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setColor(0xFFE3ECF8);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF308CFF);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    /** Sets the percent and redraws. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The ring sits in the largest centred square, inset by half the stroke so the stroke
        // stays inside the view. For example, a 200x100 view with a 16px stroke gets bounds 58,8
        // to 142,92.
        bounds.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // The arc starts at -90, which is the top. Using 360f keeps the sweep fractional, so a
        // progress of 25 gives 90 degrees, ending at three o'clock.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, arcPaint);
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically on the ring's centre.
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", bounds.centerX(), baseline, textPaint);
    }
}
