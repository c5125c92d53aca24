package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.1's data.PieEntry: one slice, its value and its label.
 */
public class PieEntry {

    public float value;
    public String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
