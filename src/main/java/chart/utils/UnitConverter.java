package chart.utils;

import android.content.res.Resources;

/**
 * 单位换算
 */
public class UnitConverter {

    /**
     * dp to pixels with the screen density, e.g. 10dp is 20px at density 2.
     */
    public static float dpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
