/*
 * Abstract base view holder whose every subclass is also an androidx LifecycleObserver, so it can
 * be registered with a Lifecycle.
 */
package com.calnolor.wheat.wdui.widget.leanback.base;

import androidx.lifecycle.LifecycleObserver;

import app.ui.loading.adapter.BaseViewHolder;

public abstract class BaseLifecycleViewHolder<T> extends BaseViewHolder<T> implements LifecycleObserver {

    protected BaseLifecycleViewHolder() {
        super(null);
    }
}
