/*
 * Adds edge handling in all four D-pad directions to a multi-column leanback vertical grid,
 * shaking the grid or the selected item instead of letting focus leave it. It also drops key-down
 * presses closer together than keyIntervalTime. dispatchKeyEvent debounces, then sends each
 * key-down to one of four handlers; a true result consumes the event and false passes it to the
 * superclass. Down uses the item count and the numColumns copy kept by setNumColumns unless a
 * MixedBoundaryListener is set. Left, right and up act only where the listener opts in for the
 * selected position, and the left and up handlers drive ShakeAnimatorUtil's shared animator state
 * directly.
 */
package com.calnolor.wheat.wdui.widget.leanback;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import app.util.Logger;
import app.ui.shake.ShakeAnimatorUtil;

/**
 * 横竖同时支持并且边界处理的VerticalGridView
 */

public class WdMixedGridView extends VerticalGridView {

    private static final String TAG = "WdMixedGridView";

    /**
     * 边界监听器
     */
    public MixedBoundaryListener boundaryListener;
    /**
     * 按键事件分发时间间隔 ms
     */
    public long keyIntervalTime = 0;
    /**
     * 上次分发事件时间
     */
    public long lastKeyTime;
    /**
     * GridView列数
     */
    public int numColumns;

    /**
     * 横竖移动接口
     */
    public interface MixedBoundaryListener {
        /**
         * 某个位置的item是否在最后一行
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
         * 是否存在向上兜底逻辑
         *
         * @return boolean
         */
        boolean hasUpFallback();

        /**
         * 是否存在向下兜底逻辑
         *
         * @return boolean
         */
        boolean hasDownFallback();
        /**
         * 某个位置向右移动时是否需要边界处理
         * @param position
         * @return
         */
        boolean canMoveRight(int position);
        /**
         * 某个位置向左移动时是否需要边界处理
         * @param position
         * @return
         */
        boolean canMoveLeft(int position);
        /**
         * 某个位置向上移动时是否需要边界处理
         * @param position
         * @return
         */
        boolean canMoveUp(int position);
    }

    public WdMixedGridView(Context context) {
        super(context);
    }

    public WdMixedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WdMixedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event == null) {
            Logger.log(TAG, "dispatchKeyEvent: event is null", Log.WARN);
            return false;
        }

        //防抖处理
        boolean isBlocked = false;
        // Example: interval 300 and last accepted key-down at 1000; one at 1200 is blocked and
        // leaves lastKeyTime at 1000, so one at 1300 passes. Key-up events are never timed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastKeyTime < keyIntervalTime) {
                isBlocked = true;
            }
            else {
                lastKeyTime = currentTime;
            }
        }

        if (isBlocked) {
            Logger.log(TAG, "dispatchKeyEvent: block key event", Log.DEBUG);
            return true;
        }

        //分发
        boolean hasConsumed = false;
        // Only key-downs reach the edge handlers; every key-up goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                hasConsumed = handleBorder();
            }
            else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                hasConsumed = handleRightSide();
            }
            else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                hasConsumed = handleLeftSide();
            }
            else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                hasConsumed = handleUpSide();
            }
            else {
                Logger.log(TAG, "ignore: other key event", Log.INFO);
            }
        }

        if (hasConsumed) {
            Logger.log(TAG, "dispatchKeyEvent: boundary", Log.DEBUG);
            return true;
        }
        else {
            return super.dispatchKeyEvent(event);
        }

    }

    /**
     * 设置事件分发间隔
     *
     * @param keyIntervalTime
     */
    public void setKeyIntervalTime(long keyIntervalTime) {
        this.keyIntervalTime = keyIntervalTime;
    }

    /**
     * 设置边界监听器
     * @param boundaryListener
     */
    public void setBoundaryListener(MixedBoundaryListener boundaryListener) {
        this.boundaryListener = boundaryListener;
    }

    /**
     * handleBorder and handleSecondToLastRow read the local copy, so it must follow every column
     * change. The superclass constructor calls this, so the copy matches the layout from
     * construction on.
     */
    @Override
    public void setNumColumns(int numColumns) {
        //父类还是正常设置
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    /**
     * 边界处理 返回是否被拦截
     *
     * @return boolean
     */
    private boolean handleBorder() {
        Logger.log(TAG, "handleBorder KEYCODE_DPAD_DOWN", Log.INFO);
        boolean hasBlocked = false;

        //当前位置
        int curSelectPosition = getSelectedPosition();

        //是最后一行item
        boolean isLastPositon = false;
        // Without a listener the last row is computed from numColumns, which must be above zero or
        // the modulo throws ArithmeticException.
        if (boundaryListener == null) {
            //没有回调走标准逻辑
            int realItemCount = getLayoutManager().getItemCount();
            // Gives the start index of the last row. With 10 items and 4 columns, 10 % 4 = 2 gives
            // 8, so positions 8 and 9 count as last. With 12 items the remainder is 0, so a full
            // row of 4 is subtracted and the start is again 8.
            int lastVisibleItemPosition = realItemCount - (realItemCount % numColumns == 0 ? numColumns : realItemCount % numColumns);
            isLastPositon = lastVisibleItemPosition <= curSelectPosition;
        } else {
            //以回调为准
            isLastPositon = boundaryListener.isLastPosition(curSelectPosition);
        }


        // All three branches consume the press, so down never leaves the last row through the
        // superclass; they differ only in whether a shake runs.
        if (isLastPositon) {
            Logger.log(TAG, "handleBorder: down isLastPositon", Log.INFO);
            //是最后一排的item
            // 向下 未阻断 && 未向下兜底
            if (boundaryListener != null && boundaryListener.isDownBlocked()) {
                hasBlocked = true;
            }
            else if (!(boundaryListener != null && boundaryListener.hasDownFallback())) {
                ShakeAnimatorUtil.INSTANCE.shakeVertical(this, true);
                hasBlocked = true;
            }
            else {
                hasBlocked = true;
            }

        }
        else {
            // The selection is not on the last row, so the press may still be redirected to the
            // last item; otherwise it goes to the superclass.
            hasBlocked = handleSecondToLastRow();
        }

        return hasBlocked;
    }

    /**
     * 竖向第二排向最后一行移动时校准最后一行位置 屏蔽拦截
     */
    private boolean handleSecondToLastRow() {
        int realItemCount = getLayoutManager().getItemCount();
        Logger.log(TAG, "handleSecondToLastRow: " + realItemCount, Log.INFO);

        int lastRowCount = realItemCount % numColumns;

        // Matches items whose column has nothing below in a short last row. With 10 items and 4
        // columns, lastRowCount is 2: position 6 gives 10 - 6 = 4, which is above 2 and at most 4,
        // and 7 gives 3, so both match. Position 5 gives 5 and is left to the superclass. When the
        // count divides evenly, lastRowCount is 0 and the range is the last row itself.
        if (realItemCount - getSelectedPosition() > lastRowCount && realItemCount - getSelectedPosition() <= numColumns) {
            //当前在第二排 最后一排item有几个
            Logger.log(TAG, "toLastItem", Log.INFO);
            return toLastItem();
        }
        return false;
    }

    /**
     * 到最后一个item的处理逻辑
     *
     * @return boolean
     */
    private boolean toLastItem() {
        int realItemCount = getLayoutManager().getItemCount();
        RecyclerView.Adapter adapter = getAdapter();
        // Leaves the press to the superclass when there is no adapter or the layout manager's
        // count differs from the adapter's. This way index realItemCount - 1 is used only when
        // both counts agree.
        if (adapter == null || realItemCount != adapter.getItemCount()) {
            return false;
        }
        View lastView = getLayoutManager().findViewByPosition(realItemCount - 1);
        // An item that is not laid out has no view to take focus, so the grid scrolls toward it
        // instead.
        if (lastView == null) {
            // lastView不存在时，这里相当于执行滚屏
            smoothScrollToPosition(realItemCount - 1);
        }
        else {
            lastView.requestFocus();
        }
        // The press is consumed in both cases, so the superclass never runs its own down move
        // here.
        return true;
    }


    /**
     * 向右的移动处理
     */
    private boolean handleRightSide() {
        Logger.log(TAG, "handleRightSide", Log.INFO);
        boolean hasBlocked = false;

        //右移动位置是否有回调
        int curSelectPosition = getSelectedPosition();
        // With no listener, or when canMoveRight is false for this position, right is left
        // entirely to the superclass.
        boolean needHandle = (boundaryListener == null) ? false : boundaryListener.canMoveRight(curSelectPosition);

        if (needHandle) {
            // The press is consumed only if an adapter exists and the position is below its item
            // count; otherwise the superclass handles it.
            if (isValidPosition(getSelectedPosition())) {
                //禁止向右移动?
                boolean rightBlocked = boundaryListener == null || !boundaryListener.isRightBlocked();

                // True when right is not blocked, which shakes the selected item view; a blocked
                // right is consumed without a shake.
                if (rightBlocked) {
                    //未阻止 执行抖动
                    View itemView = getLayoutManager().findViewByPosition(getSelectedPosition());
                    ShakeAnimatorUtil.INSTANCE.shakeHorizontal(itemView, false);
                }
                hasBlocked = true;
            }
        }

        return hasBlocked;
    }

    /**
     * 向左的移动处理
     */
    private boolean handleLeftSide() {
        Logger.log(TAG, "handleLeftSide", Log.INFO);
        boolean hasBlocked = false;

        //左移动位置是否有回调
        int curSelectPosition = getSelectedPosition();
        boolean needHandle = (boundaryListener == null) ? false : boundaryListener.canMoveLeft(curSelectPosition);

        if (needHandle) {
            if (isValidPosition(getSelectedPosition())) {
                //禁止向左移动?
                boolean leftBlocked = boundaryListener == null || !boundaryListener.isLeftBlocked();

                if (leftBlocked) {
                    //未阻止 执行抖动
                    View itemView = getLayoutManager().findViewByPosition(getSelectedPosition());
                    ShakeAnimatorUtil shakeUtil = ShakeAnimatorUtil.INSTANCE;
                    // With no view at the selected position the shake is skipped and only an error
                    // is logged, but the press is still consumed below.
                    if (itemView == null) {
                        Logger.log("WdShakeAnimatorUtil", "itemView or keyEvent is null", Log.ERROR);
                    } else {
                        // A shake starts only when the target changed or none is running. The
                        // state is then reset and this item recorded, so repeated presses on the
                        // same item do not restart it while horizontalForward stays true.
                        if (shakeUtil.isDifferentView(shakeUtil.horizontalView, itemView) || !shakeUtil.horizontalForward) {
                            shakeUtil.createHorizontalAnimator(itemView, 20.0F);
                        }
                        shakeUtil.startHorizontalAnimator();
                        shakeUtil.horizontalView = new WeakReference<>(itemView);
                        shakeUtil.horizontalForward = true;
                    }
                }
                hasBlocked = true;
            }
        }

        return hasBlocked;
    }

    /**
     * 向上的处理
     */
    private boolean handleUpSide(){
        boolean hasBlocked = false;

        //上移动位置是否有回调
        int curSelectPosition = getSelectedPosition();
        // As with left and right, up is handled here only when a listener is set and canMoveUp is
        // true for the position; no position check is made.
        boolean needHandle = (boundaryListener == null) ? false : boundaryListener.canMoveUp(curSelectPosition);

        if (needHandle) {
            //未阻断 && 未向上兜底
            if (!(boundaryListener != null && boundaryListener.hasUpFallback())) {
                ShakeAnimatorUtil shakeUtil = ShakeAnimatorUtil.INSTANCE;
                Logger.log("WdShakeAnimatorUtil", "now need to shake animator!", Log.DEBUG);
                // The animator is rebuilt when the last vertical shake targeted another view or
                // verticalShakePending is set. Clearing the flag afterwards lets repeated up
                // presses on this grid reuse the same animator.
                if (shakeUtil.isDifferentView(shakeUtil.verticalView, this) || shakeUtil.verticalShakePending) {
                    shakeUtil.createVerticalAnimator(this, true, true);
                }
                shakeUtil.startVerticalAnimator();
                shakeUtil.verticalView = new WeakReference<>(this);
                shakeUtil.verticalShakePending = false;
            }

            hasBlocked = true;
        }

        return hasBlocked;
    }

    public final boolean isValidPosition(int position) {

        //检测position是否有效
        Adapter adapter = getAdapter();
        // Checks only the upper bound, against the adapter's current item count.
        return adapter != null && position < adapter.getItemCount();
    }
}
