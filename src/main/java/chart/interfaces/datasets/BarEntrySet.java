package chart.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * The entries of one bar data set as BarBuffer reads them: how many there are and each by index.
 */
public interface BarEntrySet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
