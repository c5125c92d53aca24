/*
 * Extends the leanback HorizontalGridView to drop key presses that come too quickly and to let a
 * listener take over the D-pad at either end of the row. A key-down that comes within
 * keyIntervalTime of the last accepted key-down is consumed without reaching the grid, and an
 * accepted one becomes the new lastKeyTime. At the last item, DPAD_RIGHT asks onRightBoundary, and
 * at the first item a DPAD_LEFT key-down asks onLeftBoundary. If the listener returns true, the
 * event is consumed and the grid shakes. If it returns false, or there is no listener, the event
 * goes to the grid.
 */
package com.calnolor.wheatapp.player.impl.view.common.widget;

import android.util.Log;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.HorizontalGridView;

import app.util.Logger;
import app.ui.shake.ShakeAnimatorUtil;

public class SettingHorizontalGridView extends HorizontalGridView {
    private static final String TAG = "WdHorizontalGridView";
    public BoundaryListener boundaryListener;
    /**
     * Minimum gap in ms between accepted key-downs. At the default of 0 no key-down is throttled
     * unless the clock moves backwards.
     */
    public long keyIntervalTime;
    /**
     * Time of the last accepted key-down. It changes only when a key-down passes the interval
     * check, and key-ups never change it.
     */
    public long lastKeyTime;

    public interface BoundaryListener {
        boolean onLeftBoundary();

        boolean onRightBoundary();
    }

    public SettingHorizontalGridView(Context context) {
        super(context);
        this.lastKeyTime = 0L;
        this.keyIntervalTime = 0L;
    }

    public SettingHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lastKeyTime = 0L;
        this.keyIntervalTime = 0L;
    }

    public SettingHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lastKeyTime = 0L;
        this.keyIntervalTime = 0L;
    }

    public void setKeyIntervalTime(long time) {
        this.keyIntervalTime = time;
    }

    public void setBoundaryListener(BoundaryListener listener) {
        this.boundaryListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isBlockKeyEvent;
        if (event == null) {
            Logger.log(TAG, "event is null...", Log.INFO);
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long newKeyTime = System.currentTimeMillis();
            // For example, with an interval of 300 and a lastKeyTime of 1000, a key-down at 1200
            // is consumed and lastKeyTime stays 1000, so the next key-down at 1300 is accepted.
            if (newKeyTime - this.lastKeyTime < this.keyIntervalTime) {
                Logger.log(TAG, "blockKeyEvent.", Log.DEBUG);
                isBlockKeyEvent = true;
            } else {
                this.lastKeyTime = newKeyTime;
                isBlockKeyEvent = false;
            }
        } else {
            isBlockKeyEvent = false;
        }
        if (!isBlockKeyEvent) {
            // Keys other than DPAD_RIGHT and DPAD_LEFT go straight to the grid.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                int count = getLayoutManager().getItemCount();
                // This check applies to key-ups as well. At the last item, a DPAD_RIGHT key-up
                // also asks onRightBoundary and, if it returns true, is consumed without a shake.
                if (getSelectedPosition() == count - 1) {
                    boolean isBoundaryProcess = this.boundaryListener == null ? false : this.boundaryListener.onRightBoundary();
                    if (isBoundaryProcess) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            ShakeAnimatorUtil.INSTANCE.shakeHorizontal(this, false);
                        }
                    } else {
                        Logger.log(TAG, "ignore down and shake...", Log.DEBUG);
                        return super.dispatchKeyEvent(event);
                    }
                } else {
                    return super.dispatchKeyEvent(event);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Only key-downs reach onLeftBoundary, so a DPAD_LEFT key-up at the first item
                // goes to the grid.
                if (getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    boolean isBoundaryProcess = this.boundaryListener != null ? this.boundaryListener.onLeftBoundary() : false;
                    if (isBoundaryProcess) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            ShakeAnimatorUtil.INSTANCE.shakeHorizontal(this, true);
                        }
                    } else {
                        Logger.log(TAG, "ignore left...", Log.DEBUG);
                        return super.dispatchKeyEvent(event);
                    }
                } else {
                    return super.dispatchKeyEvent(event);
                }
            } else {
                Logger.log(TAG, "ignore other...", Log.DEBUG);
                return super.dispatchKeyEvent(event);
            }
        }
        // Reached when the key-down was throttled or a boundary listener returned true.
        return true;
    }
}
