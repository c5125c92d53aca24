/*
 * Animator listener that copies each animated value into the loading view's angle and asks the
 * view to redraw, which drives its spin.
 */
package app.ui.loading;

import android.animation.ValueAnimator;

import com.calnolor.wheat.wdui.widget.LoadingView;

public class LoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final LoadingView view;

    public LoadingUpdateListener(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // The animated value is unboxed to int, so the animator must produce Integer values, as
        // one made with ofInt does; float values would throw ClassCastException.
        int angel = (int) animation.getAnimatedValue();
        LoadingView.setAngle(view, angel);
        view.postInvalidate();
    }
}
