package com.github.mikephil.charting.formatter;

import chart.formatter.AxisLabelFormatter;

/**
 * Stand-in for MPAndroidChart 3.1's formatter.ValueFormatter (com.github.PhilJay:MPAndroidChart, not
 * served by a registry): turns a chart value into its text. As an axis formatter it is the project's
 * chart.formatter.AxisLabelFormatter, so an axis (chart.component.AxisBase) labels through it.
 */
public abstract class ValueFormatter implements AxisLabelFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    @Override
    public String format(float value) {
        return getFormattedValue(value);
    }
}
