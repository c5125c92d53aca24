/*
 * Re-exports the attribute arrays and attribute indexes of two grid view styleables from the app's
 * R class, so library code can refer to them through this class.
 */
package app.lib.common.ui;

import com.calnolor.AIConstructionSite.R;

/**
 * Attributes of the Wd grid views.
 */
public final class Styleable {
    public static final int[] WdHorizontalGridView = R.styleable.WdHorizontalGridView;
    /**
     * Each index is a position in the array above it, used to read that attribute from a
     * TypedArray obtained with the array.
     */
    public static final int WdHorizontalGridView_isDispatchEventAfterShake = R.styleable.WdHorizontalGridView_isDispatchEventAfterShake;
    public static final int WdHorizontalGridView_isNeedLeftRightShake = R.styleable.WdHorizontalGridView_isNeedLeftRightShake;
    public static final int[] WdVerticalGridView = R.styleable.WdVerticalGridView;
    public static final int WdVerticalGridView_isNeedDownShake = R.styleable.WdVerticalGridView_isNeedDownShake;
    public static final int WdVerticalGridView_keyIntervalTime = R.styleable.WdVerticalGridView_keyIntervalTime;
}
