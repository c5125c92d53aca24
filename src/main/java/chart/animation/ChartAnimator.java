package chart.animation;

import android.animation.ValueAnimator;

/**
 * 动画帮助类
 */
public class ChartAnimator {

    /** the phase that is animated and influences the drawn values on the y-axis */
    public float phaseY = 1.0f;

    /** the phase that is animated and influences the drawn values on the x-axis */
    public float phaseX = 1.0f;

    /**
     * The listener is not kept, so both phases stay at 1 unless they are set directly.
     */
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
    }
}
