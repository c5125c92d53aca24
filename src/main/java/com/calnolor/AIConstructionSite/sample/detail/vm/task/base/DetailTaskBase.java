/*
 * Base for detail tasks that stores the ListenerRegistry given at construction, so subclasses can
 * reach shared helpers such as the data holder through getHelperHolder.
 */
package com.calnolor.AIConstructionSite.sample.detail.vm.task.base;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;

import app.fragment.vm.registry.ListenerRegistry;

/**
 * Task core class, each Task class needs to inherit
 */
public abstract class DetailTaskBase extends BaseTask {

    public ListenerRegistry mHelperHolder;

    public DetailTaskBase(ListenerRegistry helperHolder) {
        super();
        this.mHelperHolder = helperHolder;
    }

    public ListenerRegistry getHelperHolder() {
        return mHelperHolder;
    }
}
