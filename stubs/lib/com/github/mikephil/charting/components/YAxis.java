package com.github.mikephil.charting.components;

import chart.component.AxisBase;

/**
 * Stand-in for MPAndroidChart 3.1's components.YAxis: the project's axis copy
 * (chart.component.AxisBase) for the value axis of a bar chart.
 */
public class YAxis extends AxisBase {

    public YAxis() {
        drawGridLines = true;
        drawAxisLine = true;
    }
}
