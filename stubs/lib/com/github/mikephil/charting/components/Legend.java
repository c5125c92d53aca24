package com.github.mikephil.charting.components;

import chart.component.ComponentBase;

/**
 * Stand-in for MPAndroidChart 3.1's components.Legend: whether the colour keys of the entries are
 * drawn, and in a row or a column.
 */
public class Legend extends ComponentBase {

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
}
