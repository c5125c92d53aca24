/*
 * Stops the D-pad down key at the end of a leanback vertical grid and shakes the grid instead of
 * passing the press on. It also drops key-down presses closer together than keyIntervalTime.
 * readAttributes sets needDownShake and the interval from XML. dispatchKeyEvent debounces first,
 * then decides whether the selected item is last, using the optional VerticalBoundaryListener if
 * one is set and the item count otherwise. The edge logic consumes only a down key-down on the
 * last item; everything else goes to the superclass.
 */
package com.calnolor.wheat.wdui.widget.leanback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;

import app.util.Logger;
import app.lib.common.ui.Styleable;
import app.ui.shake.ShakeAnimatorUtil;

/**
 * 基于VerticalGridView封装，
 */

public class WdVerticalGridView extends VerticalGridView {

    private static final String TAG = "WdVerticalGridView";

    /**
     * 边界监听器
     */
    public VerticalBoundaryListener boundaryListener;
    /**
     * 按键事件分发时间间隔 ms
     */
    public long keyIntervalTime = 0;
    /**
     * 上次分发事件时间
     */
    public long lastKeyTime;

    /**
     * When false, down presses skip the edge check and always go to the superclass.
     */
    public boolean needDownShake = true;

    /**
     * 竖向焦点移动接口
     */
    public interface VerticalBoundaryListener {
        /**
         * 某个位置所在的item是否是最后一个item
         *
         * @param position 位置下标
         * @return boolean
         */
        boolean isLastPosition(int position);

        /**
         * 是否禁止向下移动 true为禁止
         *
         * @return boolean
         */
        boolean isDownBlocked();

        /**
         * 是否存在向下兜底逻辑 true为存在
         *
         * @return boolean
         */
        boolean hasDownFallback();
    }

    public WdVerticalGridView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public WdVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public WdVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.WdVerticalGridView);

        needDownShake = typedArray.getBoolean(Styleable.WdVerticalGridView_isNeedDownShake, true);
        // The attribute is read as an int and widened to long. With the default 0, a key-down is
        // blocked only if the clock reads earlier than the last accepted one.
        keyIntervalTime = typedArray.getInteger(Styleable.WdVerticalGridView_keyIntervalTime, 0);

        typedArray.recycle();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event == null) {
            Logger.log(TAG, "event is null...", Log.INFO);
            return false;
        }

        boolean isBlocked = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Key-up is never timed. With interval 300 and the last accepted key-down at 1000, one
            // at 1200 is consumed and lastKeyTime stays 1000.
            if (currentTime - lastKeyTime < keyIntervalTime) {
                isBlocked = true;
                Logger.log(TAG, "blockKeyEvent.", Log.DEBUG);
            }
            else {
                lastKeyTime = currentTime;
            }
        }

        if (isBlocked) {
            return true;
        }

        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && needDownShake) {
            //获取下面位置
            int curPosition = getSelectedPosition();
            // Without a listener only the final index counts: with 5 items, position 4 is last.
            boolean isLastPosition = (boundaryListener == null) ? curPosition == getLayoutManager().getItemCount() - 1 : boundaryListener.isLastPosition(curPosition);
            if (isLastPosition) {
                //禁止向下移动?
                boolean isDownBlocked = boundaryListener != null && boundaryListener.isDownBlocked();
                // Evaluated only when down is not blocked, so the two flags are never both true.
                boolean hasDownFallbackBlocked = !isDownBlocked && boundaryListener != null && boundaryListener.hasDownFallback();
                //未阻断 && 未向下兜底
                if (!isDownBlocked && !hasDownFallbackBlocked) {
                    //抖动
                    ShakeAnimatorUtil.INSTANCE.shakeVertical(this, true);
                    Logger.log(TAG, "ignore down and shake...", Log.DEBUG);
                }
                // The press is consumed whether or not it shook, so focus never leaves the grid
                // downward from the last item.
                result = true;
            }

        }

        if (result) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置边界监听器
     * @param boundaryListener
     */
    public void setBoundaryListener(VerticalBoundaryListener boundaryListener) {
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
}
