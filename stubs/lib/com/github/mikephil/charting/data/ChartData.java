package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.1's data.ChartData: the data sets a chart draws and the formatter of
 * their value texts (none: whole numbers).
 */
public class ChartData<T> {

    public List<T> dataSets = new ArrayList<>();
    public ValueFormatter valueFormatter;

    public ChartData(T dataSet) {
        dataSets.add(dataSet);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The value text of v: through the formatter, else with no decimals. */
    public String formatValue(float v) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(v)
                : new chart.formatter.DecimalValueFormatter(0).format(v);
    }
}
