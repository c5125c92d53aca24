package com.github.mikephil.charting.components;

import chart.component.AxisBase;

/**
 * Stand-in for MPAndroidChart 3.1's components.XAxis: the project's axis copy
 * (chart.component.AxisBase) with the side its labels are drawn on.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxisPosition position = XAxisPosition.TOP;

    public XAxis() {
        drawGridLines = true;
        drawAxisLine = true;
    }
}
