package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart 3.1's charts.PieChart: draws one slice per entry (its share of the sum,
 * clockwise from the top, in the set's colours), the hole with the centre text, each slice's label and
 * value (outside the slice when the set says so, on a short line) and the legend.
 */
public class PieChart extends Chart<PieData> {

    /**
     * Stored only: nothing here turns the pie on a drag, as the library does when this is set.
     */
    public boolean rotationEnabled = true;
    /** hole and transparent circle radius, percent of the pie radius */
    public float holeRadius = 50f;
    /**
     * Stored only: no translucent ring is drawn around the hole, which the library draws at this
     * radius.
     */
    public float transparentCircleRadius = 55f;
    public int holeColor = Color.WHITE;
    public CharSequence centerText = "";
    public int centerTextColor = Color.BLACK;
    public float centerTextSize = Utils.convertDpToPixel(12f);
    public float entryLabelTextSize = Utils.convertDpToPixel(13f);
    public int entryLabelColor = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** size in dp */
    public void setCenterTextSize(float size) {
        centerTextSize = Utils.convertDpToPixel(size);
    }

    /** size in dp */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = Utils.convertDpToPixel(size);
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** The share of each slice in percent of the sum of the values, in entry order. */
    public float[] getSlicePercents() {
        PieDataSet set = (PieDataSet) data.getDataSet();
        float sum = 0;
        for (PieEntry e : set.values) {
            sum += e.getValue();
        }
        float[] percents = new float[set.getEntryCount()];
        for (int i = 0; i < percents.length; i++) {
            percents[i] = sum <= 0 ? 0 : set.values.get(i).getValue() * 100f / sum;
        }
        return percents;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = (PieDataSet) data.getDataSet();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.65f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float[] percents = getSlicePercents();
        float angle = -90f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < percents.length; i++) {
            float sweep = percents[i] * 3.6f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            drawSliceTexts(canvas, set, i, cx, cy, radius, Math.toRadians(angle + sweep / 2f));
            angle += sweep;
        }
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(centerTextSize);
        // One unwrapped line with spans dropped by toString(), whereas the library lays the centre
        // text out over several lines.
        canvas.drawText(centerText.toString(), cx, cy + centerTextSize / 3f, textPaint);
        if (legend.enabled) {
            drawLegend(canvas, set);
        }
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, int i, float cx, float cy, float radius, double mid) {
        PieEntry entry = set.values.get(i);
        // xValuePosition is ignored: labels follow the value position, while the library places
        // labels and values separately.
        boolean outside = set.yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float r = outside ? radius * (1f + set.valueLinePart1Length * 0.5f) : radius * 0.8f;
        float x = cx + (float) Math.cos(mid) * r;
        float y = cy + (float) Math.sin(mid) * r;
        if (outside) {
            paint.setColor(set.usingSliceColorAsValueLineColor ? set.getColor(i) : set.valueLineColor);
            paint.setStrokeWidth(Utils.convertDpToPixel(1f));
            float x0 = cx + (float) Math.cos(mid) * radius;
            float y0 = cy + (float) Math.sin(mid) * radius;
            float x2 = x + (x >= cx ? 1 : -1) * radius * set.valueLinePart2Length * 0.5f;
            canvas.drawLine(x0, y0, x, y, paint);
            canvas.drawLine(x, y, x2, y, paint);
            x = x2;
            paint.setStyle(Paint.Style.FILL);
        }
        textPaint.setTextAlign(outside ? (x >= cx ? Paint.Align.LEFT : Paint.Align.RIGHT) : Paint.Align.CENTER);
        textPaint.setColor(entryLabelColor);
        textPaint.setTextSize(entryLabelTextSize);
        canvas.drawText(entry.getLabel() == null ? "" : entry.getLabel(), x, y, textPaint);
        // Values take the slice colour, not the set's value text colour the library uses.
        textPaint.setColor(set.getColor(i));
        textPaint.setTextSize(set.valueTextSize);
        canvas.drawText(data.formatValue(entry.getValue()), x, y + set.valueTextSize, textPaint);
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        float size = legend.textSize;
        float x = legend.xOffset;
        // Drawn from the top left, whereas the library's legend sits at the bottom left by
        // default.
        float y = legend.yOffset + size;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(size);
        textPaint.setColor(legend.textColor);
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = String.valueOf(set.values.get(i).getLabel());
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y - size, x + size, y, paint);
            canvas.drawText(label, x + size * 1.5f, y, textPaint);
            if (legend.orientation == Legend.LegendOrientation.VERTICAL) {
                y += size * 1.6f;
            } else {
                x += size * 2.5f + textPaint.measureText(label);
            }
        }
    }
}
