package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout as its header and listeners see it.
 */
public interface RefreshLayout {
}
