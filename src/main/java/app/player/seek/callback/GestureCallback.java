package app.player.seek.callback;

import android.view.MotionEvent;

/**
 * Touch gestures on the full player view.
 */
public interface GestureCallback {

    void onDown(MotionEvent e);

    void onSingleTapGesture(MotionEvent e);

    void onDoubleTapGesture(MotionEvent e);

    /**
     * Vertical drag on the right half.
     */
    void onVolumeGesture(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY);

    /**
     * Vertical drag on the left half.
     */
    void onBrightnessGesture(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY);

    /**
     * Horizontal drag: seek.
     */
    void onProgressGesture(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY);

    /**
     * The finger left the screen after a horizontal drag.
     */
    void onEndForward(MotionEvent e);
}
