package com.github.mikephil.charting.data;

import java.util.List;

import chart.interfaces.datasets.BarEntrySet;

/**
 * Stand-in for MPAndroidChart 3.1's data.BarDataSet: the bars of one set, read by the project's
 * chart.buffer.BarBuffer as a chart.interfaces.datasets.BarEntrySet.
 */
public class BarDataSet extends DataSet<BarEntry> implements BarEntrySet {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
