/*
 * Unlike the library, whose header and content follow the finger and animate back, this stub never
 * moves the content and only shows or hides the header at its full height; a header placed as a
 * child in the layout file is treated as the content.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by a registry): a
 * vertical layout with the header made by the default creator above its content. Pulling down while the
 * content is at its top shows the header (pull, then release state) and, let go far enough, refreshes:
 * the refresh listener is called and the header stays until finishRefresh. Pushing up while the content
 * is at its end calls the load-more listener (when load-more is on) until finishLoadMore.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout, RefreshKernel {

    public static DefaultRefreshHeaderCreator sHeaderCreator;

    public RefreshHeader refreshHeader;
    public OnRefreshListener refreshListener;
    public OnLoadMoreListener loadMoreListener;
    public boolean enableRefresh = true;
    public boolean enableLoadMore = true;
    public RefreshState state = RefreshState.None;

    /** Distance (px) the content must be dragged for a release to refresh or load more. */
    public final int triggerDistance;
    private final int touchSlop;
    private float downY;
    private boolean pulling;
    private boolean pushing;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only LinearLayout: the library's own srl attributes, such as the enable
     * flags, are not read here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sHeaderCreator != null) {
            refreshHeader = sHeaderCreator.createRefreshHeader(context, this);
        }
        if (refreshHeader != null) {
            View headerView = refreshHeader.getView();
            headerView.setVisibility(GONE);
            addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            refreshHeader.onInitialized(this, triggerDistance, triggerDistance * 2);
        }
    }

    /** The creator of the header of every SmartRefreshLayout made after this call. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // like the library, which posts the finish: callers may be on other threads
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(this::finishRefresh);
            return this;
        }
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            if (refreshHeader != null) {
                // The delay that onFinish returns is ignored, and the header hides at once below;
                // the library waits that long before closing the header.
                refreshHeader.onFinish(this, true);
            }
        }
        if (state != RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Unlike finishRefresh in this stub, this runs on the caller's thread; the library posts
        // the load-more finish as well.
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
        }
        return this;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            boolean shown = newState == RefreshState.PullDownToRefresh || newState == RefreshState.ReleaseToRefresh
                    || newState == RefreshState.RefreshReleased || newState == RefreshState.Refreshing;
            refreshHeader.getView().setVisibility(shown ? VISIBLE : GONE);
            refreshHeader.onStateChanged(this, old, newState);
        }
    }

    /** The content: the first child that is not the header. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (refreshHeader == null || child != refreshHeader.getView()) {
                return child;
            }
        }
        return null;
    }

    private boolean busy() {
        return state == RefreshState.Refreshing || state == RefreshState.Loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
            pushing = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !busy()) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                pulling = true;
            } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null
                    && (content == null || !content.canScrollVertically(1))) {
                pushing = true;
            }
        }
        return pulling || pushing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !pushing) {
                    onInterceptTouchEvent(ev);
                }
                if (pulling && refreshHeader != null) {
                    setState(dy >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    refreshHeader.onMoving(true, dy / triggerDistance, (int) dy, triggerDistance, triggerDistance * 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    if (dy >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (refreshHeader != null) {
                            refreshHeader.onReleased(this, triggerDistance, triggerDistance * 2);
                            refreshHeader.onStartAnimator(this, triggerDistance, triggerDistance * 2);
                        }
                        setState(RefreshState.Refreshing);
                        if (refreshListener != null) {
                            refreshListener.onRefresh(this);
                        }
                    } else {
                        setState(RefreshState.None);
                    }
                } else if (pushing && -dy >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setState(RefreshState.Loading);
                    loadMoreListener.onLoadMore(this);
                }
                pulling = false;
                pushing = false;
                return true;
            default:
                return true;
        }
    }
}
