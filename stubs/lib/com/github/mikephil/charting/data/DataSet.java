package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.1's data.DataSet (with BaseDataSet): the entries of one set, its
 * label, the colours its entries cycle through and the size of its value texts (pixels).
 */
public class DataSet<T> {

    public List<T> values;
    public String label;
    public List<Integer> colors = new ArrayList<>();
    public float valueTextSize = 17f;
    public boolean highlightEnabled = true;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    /** Entry i is drawn in colour i modulo the number of colours. */
    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public int getEntryCount() {
        return values.size();
    }

    public T getEntryForIndex(int index) {
        return values.get(index);
    }
}
