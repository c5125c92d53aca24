/*
 * Turns touches on this layout into player gestures for a GestureCallback. A GestureDetector built
 * in init classifies each touch sequence, and scrollMode carries that class from the first scroll
 * of a drag to the rest of it. onDown resets the mode, the first onScroll fixes it, and
 * onTouchEvent ends a progress drag on up or cancel by calling onEndForward. Gestures are still
 * consumed while no listener is set.
 */
package com.calnolor.wheatapp.player.impl.view.common.widget.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.player.seek.callback.GestureCallback;

/**
 * Root of the full phone player view: taps, and drags sorted by their first direction (horizontal
 * seeks, vertical sets brightness on the left half and volume on the right), go to the listener.
 */
public class VideoGestureRelativeLayout extends RelativeLayout {

    /**
     * Drag modes held in scrollMode. NONE means no direction has been chosen since the last down.
     */
    private static final int NONE = 0, PROGRESS = 1, VOLUME = 2, BRIGHTNESS = 3;

    public GestureCallback gestureListener;
    public GestureDetector gestureDetector;
    public int scrollMode = NONE;

    public VideoGestureRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The three constructors all share this. The detector reads gestureListener at call time, so
     * setGestureListener may come after construction.
     */
    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrollMode = NONE;
                if (gestureListener != null) {
                    gestureListener.onDown(e);
                }
                // Returning true makes onTouchEvent report the down as handled, so the view keeps
                // receiving the rest of the sequence.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onSingleTapGesture(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onDoubleTapGesture(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                // Only the first scroll of a drag picks the mode, and later moves keep it even if
                // the direction turns. Ties count as horizontal: distanceX 5 with distanceY 5
                // gives PROGRESS.
                if (scrollMode == NONE) {
                    if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                        scrollMode = PROGRESS;
                    } else {
                        // Vertical drags split on the down point. On a 1080-pixel-wide view, a
                        // start at x 400 is below 540 and gives BRIGHTNESS, while x 700 gives
                        // VOLUME. A null down event also gives VOLUME.
                        scrollMode = down != null && down.getX() < getWidth() / 2f ? BRIGHTNESS : VOLUME;
                    }
                }
                if (gestureListener == null) {
                    return true;
                }
                if (scrollMode == PROGRESS) {
                    gestureListener.onProgressGesture(down, move, distanceX, distanceY);
                } else if (scrollMode == BRIGHTNESS) {
                    gestureListener.onBrightnessGesture(down, move, distanceX, distanceY);
                } else {
                    gestureListener.onVolumeGesture(down, move, distanceX, distanceY);
                }
                return true;
            }
        });
    }

    public void setGestureListener(GestureCallback listener) {
        this.gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so onScroll has already set scrollMode for this event before
        // the up/cancel check below.
        boolean handled = gestureDetector.onTouchEvent(event);
        // Only progress drags get an end callback. Brightness and volume drags keep their mode
        // until the next onDown clears it.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && scrollMode == PROGRESS) {
            scrollMode = NONE;
            if (gestureListener != null) {
                gestureListener.onEndForward(event);
            }
        }
        return handled;
    }
}
