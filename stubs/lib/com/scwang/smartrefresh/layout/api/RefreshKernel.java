package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshKernel: the layout's handle given to a header in onInitialized.
 */
public interface RefreshKernel {
}
