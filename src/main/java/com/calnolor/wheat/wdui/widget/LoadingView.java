/*
 * Draws a 270-degree white arc that starts at the public angle field, while a ValueAnimator made
 * on attach and cancelled on detach runs from 0 to 360 every second, without end, and passes each
 * step to a LoadingUpdateListener.
 */
package com.calnolor.wheat.wdui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.loading.LoadingUpdateListener;

/**
 * 加载中转圈：一段圆弧随动画旋转，显示在窗口上时转动。
 */
public class LoadingView extends View {

    public int angle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public static void setAngle(LoadingView view, int angle) {
        view.angle = angle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator each attach restarts the spin from 0.
        animator = ValueAnimator.ofInt(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new LoadingUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by the stroke width keeps the 6-pixel stroke inside the view: in a
        // 100 by 100 view the arc's bounds run from 6 to 94.
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, angle, 270, false, paint);
    }
}
