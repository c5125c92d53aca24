package com.github.mikephil.charting.utils;

import chart.utils.UnitConverter;

/**
 * Stand-in for MPAndroidChart 3.1's utils.Utils: the dp to pixel conversion (the project's
 * chart.utils.UnitConverter).
 */
public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return UnitConverter.dpToPixel(dp);
    }
}
