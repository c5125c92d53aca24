package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.1's data.BarData: the bar set of a bar chart and the bar width (in
 * x units).
 */
public class BarData extends ChartData<BarDataSet> {

    public float barWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        super(dataSet);
    }
}
