/*
 * Supplies a custom header for SmartRefreshLayout pull-to-refresh. It inflates a layout once,
 * hands it out through getView, and updates the title text and right-hand arrow as the refresh
 * state changes. The drag, release and color callbacks are empty, so the header adds no motion or
 * color effects of its own.
 */
package app.alarm.refresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.alarm.ui.DrawableTextView;

/**
 * [上下拉刷新]
 */
public class RefreshHeaderCustom implements RefreshHeader {

    public Context context;
    public View headerView;
    public DrawableTextView titleView;

    public RefreshHeaderCustom(Context context) {
        this.context = context;
        // Inflated with no parent; the refresh layout adds the view it gets from getView.
        headerView = LayoutInflater.from(context)
                .inflate(R.layout.refresh_header_custom, null);
        titleView = headerView.findViewById(R.id.tv_refresh);
        ImageView iconView = headerView.findViewById(R.id.iv_refresh_icon);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Log.d("HeaderRefreshCustom", "onStartAnimator: 动画开始");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        Log.d("HeaderRefreshCustom", "onFinish: " + success);
        // Returning 0 asks for no extra delay before the header closes after a refresh ends.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, which matches the empty onHorizontalDrag.
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header fixed in front of the content instead of scrolling with it.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public View getView() {
        return headerView;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        Log.d("HeaderRefreshCustom", "onStateChanged: " + oldState + "//" + newState);
        // Picks the text by the ordinal of the new state, so these cases depend on the order of
        // RefreshState's constants. States with other ordinals leave the title and arrow
        // unchanged.
        switch (newState.ordinal()) {
            case 1:
                titleView.setText(context.getResources().getString(R.string.refresh_status_init));
                titleView.setDrawableRight(context.getDrawable(R.drawable.ic_refresh_down));
                break;
            case 5:
                titleView.setText(context.getResources().getString(R.string.refresh_status_fling));
                titleView.setDrawableRight(context.getDrawable(R.drawable.ic_refresh_up));
                break;
            case 11:
                titleView.setText(context.getResources().getString(R.string.refresh_status_loading));
                // Replaces the arrow with a transparent drawable, so no arrow shows in this state.
                titleView.setDrawableRight(new ColorDrawable(Color.TRANSPARENT));
                break;
        }
    }
}
