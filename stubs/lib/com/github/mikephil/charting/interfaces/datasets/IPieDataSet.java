package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart 3.1's interfaces.datasets.IPieDataSet: the data set type of PieData.
 */
public interface IPieDataSet {
}
