/*
 * Shared helper that plays short bounce animations on focused views along the X or Y axis. It
 * remembers the last view and direction per axis so a matching animator can be reused rather than
 * rebuilt. Starting one axis ends the other axis's animation so the two offsets never stack.
 * Callers go through the INSTANCE singleton, and all animator state is shared.
 */
package app.ui.shake;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.util.Logger;

import java.lang.ref.WeakReference;

public class ShakeAnimatorUtil {

    /**
     * A single shared instance, so every caller shares the same remembered views and animators.
     */
    public static ShakeAnimatorUtil INSTANCE = new ShakeAnimatorUtil();

    /**
     * The references are weak so a remembered view can still be garbage-collected; a cleared
     * reference counts as a different view.
     */
    public WeakReference<View> horizontalView, verticalView;
    /**
     * horizontalForward holds the direction the current horizontal animator was built for.
     * verticalShakePending forces the next vertical shake to rebuild and is reset after each one.
     */
    public boolean horizontalForward, verticalShakePending = false;
    public ObjectAnimator horizontalAnimator, verticalAnimator;

    public void shakeHorizontal(View itemView, boolean forward) {
        if (itemView == null) {
            Logger.log("WdShakeAnimatorUtil", "itemView or keyEvent is null", Log.ERROR);
            return;
        }

        // The animator is rebuilt only for a new view or a changed direction. Example: shaking the
        // same view forward twice reuses the +24 animator, while switching to backward rebuilds it
        // with -24.
        if (isDifferentView(horizontalView, itemView) || horizontalForward != forward) {
            // The offset is 24 pixels of translationX, positive when forward and negative
            // otherwise.
            createHorizontalAnimator(itemView, forward ? 24 : -24);
        }

        // The view and direction are stored after starting, so the next call compares against this
        // shake.
        startHorizontalAnimator();
        horizontalView = new WeakReference<>(itemView);
        horizontalForward = forward;
    }

    public void shakeVertical(View itemView, boolean forward) {

        if (false) {
            Logger.log("WdShakeAnimatorUtil", "itemView or viewParent or keyEvent is null", Log.ERROR);
            return;
        }
        Logger.log("WdShakeAnimatorUtil", "now need to shake animator!", Log.DEBUG);
        // Unlike the horizontal case, a change in forward alone does not rebuild. The same view
        // keeps its first direction unless the pending flag is set.
        if (isDifferentView(verticalView, itemView) || verticalShakePending) {
            // Passing false for hasReplace selects the negative offsets: -24 when forward, -70
            // otherwise.
            createVerticalAnimator(itemView, forward, false);
        }

        startVerticalAnimator();
        verticalView = new WeakReference<>(itemView);
        verticalShakePending = false;
    }

    /**
     * Compares by identity. It returns true when nothing was remembered, when the view was
     * collected, or when a different instance is given.
     */
    public final boolean isDifferentView(WeakReference<View> modelView, View targetView) {
        if (modelView == null) return true;
        if (modelView.get() == null) return true;
        return modelView.get() != targetView;
    }

    public final void createHorizontalAnimator(View itemView, float horizontalTranslate) {
        // Three keyframes over 500 ms: the view moves from 0 to the full offset at 40% (200 ms)
        // and returns to 0 at the end, so each shake leaves translationX at 0.
        Keyframe kx0 = Keyframe.ofFloat(0.0f, 0);
        Keyframe kx1 = Keyframe.ofFloat(0.4f, horizontalTranslate);
        Keyframe kx2 = Keyframe.ofFloat(1.0f, 0);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("translationX", kx0, kx1, kx2);
        horizontalAnimator = ObjectAnimator.ofPropertyValuesHolder(itemView, pvhX);
        horizontalAnimator.setInterpolator(new FastOutSlowInInterpolator());
        horizontalAnimator.setDuration(500);
    }

    public final void createVerticalAnimator(View itemView, boolean forward, boolean hasReplace) {
        Keyframe ky0 = Keyframe.ofFloat(0.0f, 0);
        Keyframe ky1;

        // hasReplace flips the sign: true gives +24 or +70, false gives -24 or -70. The smaller
        // magnitude is used when forward is true.
        if (hasReplace) {
            if (forward) {
                ky1 = Keyframe.ofFloat(0.4f, 24f);
            } else {
                ky1 = Keyframe.ofFloat(0.4f, 70);
            }
        } else {
            if (forward) {
                ky1 = Keyframe.ofFloat(0.4f, -24f);
            } else {
                ky1 = Keyframe.ofFloat(0.4f, -70);
            }

        }

        Keyframe ky2 = Keyframe.ofFloat(1.0f, 0);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("translationY", ky0, ky1, ky2);
        verticalAnimator = ObjectAnimator.ofPropertyValuesHolder(itemView, pvhY);
        verticalAnimator.setInterpolator(new FastOutSlowInInterpolator());
        verticalAnimator.setDuration(500);
    }


    public final void startHorizontalAnimator() {
        // A running animator is not restarted, so repeated key presses during a shake do not
        // stutter. Ending the vertical animator first snaps it to its final value 0 before the
        // horizontal one moves.
        if (horizontalAnimator != null && !horizontalAnimator.isRunning()) {
            if (verticalAnimator != null) verticalAnimator.end();
            horizontalAnimator.start();
        }
    }


    public final void startVerticalAnimator() {
        // This mirrors the horizontal start. The horizontal animator is ended, jumping to
        // translation 0, so only one axis moves at a time.
        if (verticalAnimator != null && !verticalAnimator.isRunning()) {
            if (horizontalAnimator != null) horizontalAnimator.end();
            verticalAnimator.start();
        }
    }
}
