/*
 * Stops D-pad left and right presses at the ends of a horizontal leanback grid and shakes the view
 * instead of moving focus out of the row. It also drops key-down presses that arrive closer
 * together than keyIntervalTime. dispatchKeyEvent runs the asyncCheck debounce first, then
 * compares the selected position with the item count. At an edge it asks the optional
 * HorizontalBoundaryListener whether the edge is blocked, and otherwise calls ShakeAnimatorUtil.
 * The two boolean flags are read from XML in readAttributes, while the listener and the interval
 * are set from code.
 */
package com.calnolor.wheat.wdui.widget.leanback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.lib.common.ui.Styleable;
import app.ui.shake.ShakeAnimatorUtil;

public class WdHorizontalGridView extends HorizontalGridView {

    private static final String TAG = "WdHorizontalGridView";
    /**
     * When false, left and right presses skip all edge handling and go straight to the superclass.
     */
    public boolean isNeedLeftRightShake = true;

    /**
     * When true, an edge press still reaches the superclass after the shake and its result is
     * returned. When false, the press is consumed.
     */
    public boolean isDispatchEventAfterShake = false;

    /**
     * 边界监听器
     */
    public HorizontalBoundaryListener boundaryListener;
    /**
     * 按键事件分发时间间隔 ms
     */
    public long keyIntervalTime = 0;
    /**
     * 上次分发事件时间
     */
    public long lastKeyTime = 0;

    /**
     * 水平焦点移动接口
     */
    public interface HorizontalBoundaryListener {

        /**
         * 是否禁止向左移动 true为禁止
         *
         * @return boolean
         */
        boolean isLeftBlocked();

        /**
         * 是否禁止向右移动 true为禁止
         *
         * @return boolean
         */
        boolean isRightBlocked();

        /**
         * 是否存在右侧兜底逻辑
         *
         * @return boolean
         */
        boolean isRightFallbackBlocked();
    }

    public WdHorizontalGridView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public WdHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public WdHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Every constructor calls this after super; with null attrs the defaults true and false apply.
     * No interval attribute is read here, so keyIntervalTime stays 0 until setKeyIntervalTime is
     * called.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.WdHorizontalGridView);
        isNeedLeftRightShake = a.getBoolean(Styleable.WdHorizontalGridView_isNeedLeftRightShake, true);
        isDispatchEventAfterShake = a.getBoolean(Styleable.WdHorizontalGridView_isDispatchEventAfterShake, false);
        a.recycle();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event == null) {

            Logger.log(TAG, "event is null...", Log.INFO);
            return false;
        }

        RecyclerView.LayoutManager layoutManager;

        // A debounced press is reported as handled, so neither this grid nor its parents move
        // focus.
        if (asyncCheck(event)) {
            return true;
        }

        int keySelectPosition;

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (isNeedLeftRightShake) {
                layoutManager = getLayoutManager();

                int realItemCount = layoutManager.getItemCount();
                int nowItemIndex = getSelectedPosition();

                if (nowItemIndex == realItemCount - 1) {
                    // Either listener flag consumes the press silently, with no shake and no
                    // superclass call, for both the key-down and the key-up.
                    boolean rightBlocked = boundaryListener != null && boundaryListener.isRightBlocked();

                    if (rightBlocked) {
                        return true;
                    }

                    boolean rightFallbackBlocked = boundaryListener != null && boundaryListener.isRightFallbackBlocked();

                    if (rightFallbackBlocked) {
                        return true;
                    }

                    // Only the key-down shakes, so one press shakes once; the key-up still reaches
                    // the return below.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        ShakeAnimatorUtil.INSTANCE.shakeHorizontal(this, false);
                    }

                    Logger.log(TAG, "ignore down and shake...", Log.DEBUG);
                    return !isDispatchEventAfterShake || super.dispatchKeyEvent(event);
                }
            }
            return super.dispatchKeyEvent(event);

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (isNeedLeftRightShake) {
                keySelectPosition = getSelectedPosition();

                // Unlike the right edge, only the key-down is checked here, so the key-up at
                // position 0 goes to the superclass.
                if (keySelectPosition == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // True when there is no listener or the listener reports left as not blocked;
                    // that case shakes, while a blocked left is consumed without a shake.
                    boolean leftBlocked = boundaryListener == null || !boundaryListener.isLeftBlocked();

                    if (leftBlocked) {
                        ShakeAnimatorUtil.INSTANCE.shakeHorizontal(this, true);
                        Logger.log(TAG, "ignore left...", Log.DEBUG);
                        return !isDispatchEventAfterShake || super.dispatchKeyEvent(event);
                    }
                    return true;
                }
            }
            return super.dispatchKeyEvent(event);

        } else {
            Logger.log(TAG, "ignore other...", Log.DEBUG);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置边界监听器
     * @param boundaryListener
     */
    public void setBoundaryListener(HorizontalBoundaryListener boundaryListener) {
        this.boundaryListener = boundaryListener;
    }

    /**
     * 设置EventAction事件分发间隔 ms
     *
     * @param keyIntervalTime
     */
    public void setKeyIntervalTime(long keyIntervalTime) {
        this.keyIntervalTime = keyIntervalTime;
    }

    /**
     * 按键防抖 返回是否拦截
     */
    private boolean asyncCheck(KeyEvent event) {
        boolean isBlocked = false;
        // Only key-downs are timed. Example: interval 300 and last accepted key-down at 1000; a
        // press at 1200 gives 200 < 300 and is blocked without moving lastKeyTime, so a press at
        // 1300 passes.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastKeyTime < keyIntervalTime) {
                isBlocked = true;
                Logger.log(TAG, "blockKeyEvent.", Log.DEBUG);
            }
            else {
                lastKeyTime = currentTime;
            }
        }

        return isBlocked;
    }
}
