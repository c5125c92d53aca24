package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by a registry): a
 * vertical layout that puts the header made by the default creator above its content. The header is
 * hidden until a refresh shows it.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout, RefreshKernel {

    public static DefaultRefreshHeaderCreator sHeaderCreator;

    public RefreshHeader refreshHeader;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (sHeaderCreator != null) {
            refreshHeader = sHeaderCreator.createRefreshHeader(context, this);
        }
        if (refreshHeader != null) {
            View headerView = refreshHeader.getView();
            headerView.setVisibility(GONE);
            addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            refreshHeader.onInitialized(this, 0, 0);
        }
    }

    /** The creator of the header of every SmartRefreshLayout made after this call. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public OnRefreshListener refreshListener;
    public OnLoadMoreListener loadMoreListener;
    public boolean enableLoadMore = true;
    public boolean refreshing;

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** What a pull down does: shows the header and tells the refresh listener. */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(VISIBLE);
            refreshHeader.onStartAnimator(this, 0, 0);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Ends a refresh and hides the header; safe to call from any thread. */
    public void finishRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshHeader != null) {
                    refreshHeader.onFinish(SmartRefreshLayout.this, true);
                    refreshHeader.getView().setVisibility(GONE);
                }
                refreshing = false;
            }
        });
    }
}
