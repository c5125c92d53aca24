/*
 * A text view that shows compound drawables on any of its four sides, all sized to one width and
 * height taken from custom attributes. The constructor reads the four drawables and the size,
 * gives each present drawable bounds at the origin of that size, and sets them as compound
 * drawables. The two setters size a passed drawable the same way and show it on that side,
 * alongside the drawables held in the fields for the other three sides.
 */
package com.calnolor.AIConstructionSite.page.alarm.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Styleable;

/**
 * 描述：带图标的TextView
 */
public class DrawableTextView extends AppCompatTextView {

    public Drawable drawableLeft = null;
    public Drawable drawableTop = null;
    public Drawable drawableRight = null;
    public Drawable drawableBottom = null;
    /**
     * Pixel size shared by all four drawables. It stays 0 when the attribute is absent, which
     * gives zero-size bounds.
     */
    public int drawableWidth;
    public int drawableHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        // The argument must be non-null, since setBounds is called on it directly.
        drawableLeft.setBounds(0, 0, drawableWidth, drawableHeight);
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    public void setDrawableRight(Drawable drawableRight) {
        drawableRight.setBounds(0, 0, drawableWidth, drawableHeight);
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is not passed here, so only attributes from the XML tag and its style are
        // read.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.DrawableTextView);
        //遍历属性关键字段，获取属性相关的值
        for (int i = 0, cnt = ta.getIndexCount(); i < cnt; i++) {
            int attr = ta.getIndex(i);
            // Case values 0 to 5 follow the order of entries in Styleable.DrawableTextView:
            // bottom, height, left, right, top, width.
            switch (attr) {
                case 0:
                    drawableBottom = ta.getDrawable(attr);
                    break;
                case 1:
                    drawableHeight = ta.getDimensionPixelSize(attr, 0);
                    break;
                case 2:
                    drawableLeft = ta.getDrawable(attr);
                    break;
                case 3:
                    drawableRight = ta.getDrawable(attr);
                    break;
                case 4:
                    drawableTop = ta.getDrawable(attr);
                    break;
                case 5:
                    drawableWidth = ta.getDimensionPixelSize(attr, 0);
                    break;
            }
        }
        ta.recycle();
        // Bounds are set only after the loop because the size attributes may come after the
        // drawables in index order. setCompoundDrawables uses each drawable's existing bounds and
        // does not measure them itself.
        if (drawableLeft != null) drawableLeft.setBounds(0, 0, drawableWidth, drawableHeight);
        if (drawableRight != null) drawableRight.setBounds(0, 0, drawableWidth, drawableHeight);
        if (drawableTop != null) drawableTop.setBounds(0, 0, drawableWidth, drawableHeight);
        if (drawableBottom != null) drawableBottom.setBounds(0, 0, drawableWidth, drawableHeight);
        // Sides whose drawable is null are shown empty.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }
}
