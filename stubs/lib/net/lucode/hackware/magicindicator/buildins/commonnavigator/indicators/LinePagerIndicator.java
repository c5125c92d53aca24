package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator: a line at the bottom, under the selected title
 * (as wide as the title, or lineWidth in MODE_EXACTLY), in the first of its colours.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    public int mode = MODE_MATCH_EDGE;
    public float lineWidth;
    public float lineHeight;
    public float roundRadius;
    public List<Integer> colors = new ArrayList<>();
    public List<View> titleViews = new ArrayList<>();
    public int selected;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        this.colors = java.util.Arrays.asList(colors);
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected < 0 || selected >= titleViews.size() || colors.isEmpty()) {
            return;
        }
        View title = titleViews.get(selected);
        float center = (title.getLeft() + title.getRight()) / 2f;
        // MODE_WRAP_CONTENT is drawn like MODE_MATCH_EDGE here; the library narrows the line to
        // the title's content.
        float half = mode == MODE_EXACTLY ? lineWidth / 2 : title.getWidth() / 2f;
        // Only the first colour is used; the library picks a colour for each position from the
        // list and blends between colours as pages scroll.
        paint.setColor(colors.get(0));
        canvas.drawRoundRect(center - half, getHeight() - lineHeight, center + half, getHeight(), roundRadius, roundRadius, paint);
    }
}
