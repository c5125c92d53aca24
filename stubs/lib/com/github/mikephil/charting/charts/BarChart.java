/*
 * Draws a bar chart for tests with only the first data set, x labels at the bars, and five evenly
 * spaced grid lines taken from the left axis. MPAndroidChart's BarChart instead draws every data
 * set, places grid lines and labels at the axes' computed label positions, and draws the right
 * axis's grid too. In this stub the right axis is computed but never drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import chart.buffer.BarBuffer;

/**
 * Stand-in for MPAndroidChart 3.1's charts.BarChart: lays its bars out with the project's
 * chart.buffer.BarBuffer, scales them into the view by the axes' ranges (chart.component.AxisBase
 * computeAxis: x around the bars, y from 0 to the highest value) and draws each bar in the set's
 * colours with its value above it, the x axis line and its labels (the axis formatter, at each bar)
 * and the enabled y axes' grid lines.
 */
public class BarChart extends Chart<BarData> {

    public XAxis xAxis = new XAxis();
    public YAxis axisLeft = new YAxis();
    public YAxis axisRight = new YAxis();
    public boolean scaleEnabled = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarDataSet set = data.dataSets.get(0);
        int count = set.getEntryCount();
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMax = 0;
        xAxis.entries = new float[count];
        for (int i = 0; i < count; i++) {
            BarEntry e = set.getEntryForIndex(i);
            xMin = Math.min(xMin, e.x);
            xMax = Math.max(xMax, e.x);
            yMax = Math.max(yMax, e.y);
            xAxis.entries[i] = e.x;
        }
        xAxis.entryCount = count;
        if (count == 0) {
            return;
        }
        xAxis.computeAxis(xMin - data.barWidth / 2f, xMax + data.barWidth / 2f);
        axisLeft.computeAxis(0f, yMax);
        axisRight.computeAxis(0f, yMax);

        float labelSpace = xAxis.enabled && xAxis.drawLabels ? xAxis.textSize + xAxis.yOffset * 2 : 0;
        float left = getPaddingLeft() + xAxis.xOffset;
        float right = getWidth() - getPaddingRight() - xAxis.xOffset;
        float top = getPaddingTop() + set.valueTextSize * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - labelSpace;

        paint.setStrokeWidth(1f);
        if (axisLeft.enabled && axisLeft.drawGridLines) {
            paint.setColor(axisLeft.gridColor);
            for (int i = 0; i <= 4; i++) {
                float gy = bottom - (bottom - top) * i / 4f;
                canvas.drawLine(left, gy, right, gy, paint);
            }
        }

        BarBuffer buffer = new BarBuffer(count * 4, 1, true);
        buffer.barWidth = data.barWidth;
        buffer.feedBuffer(set);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float l = toX(buffer.buffer[i * 4], left, right);
            float t = toY(buffer.buffer[i * 4 + 1], top, bottom);
            float r = toX(buffer.buffer[i * 4 + 2], left, right);
            float b = toY(buffer.buffer[i * 4 + 3], top, bottom);
            paint.setColor(set.getColor(i));
            canvas.drawRect(l, Math.min(t, b), r, Math.max(t, b), paint);
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(set.valueTextSize);
            canvas.drawText(data.formatValue(set.getEntryForIndex(i).y), (l + r) / 2f, Math.min(t, b) - set.valueTextSize / 3f, textPaint);
        }

        if (xAxis.enabled && xAxis.drawAxisLine) {
            paint.setColor(xAxis.axisLineColor);
            paint.setStrokeWidth(xAxis.axisLineWidth);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (xAxis.enabled && xAxis.drawLabels) {
            textPaint.setColor(xAxis.textColor);
            textPaint.setTextSize(xAxis.textSize);
            int shown = Math.min(count, Math.max(xAxis.labelCount, 1));
            for (int n = 0; n < shown; n++) {
                int i = shown == count ? n : Math.round(n * (count - 1) / (float) Math.max(shown - 1, 1));
                canvas.drawText(xAxis.getFormattedLabel(i), toX(xAxis.entries[i], left, right), bottom + xAxis.yOffset + xAxis.textSize, textPaint);
            }
        }
    }

    private float toX(float x, float left, float right) {
        return left + (x - xAxis.axisMinimum) / xAxis.axisRange * (right - left);
    }

    private float toY(float y, float top, float bottom) {
        return bottom - (y - axisLeft.axisMinimum) / axisLeft.axisRange * (bottom - top);
    }
}
