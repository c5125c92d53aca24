/*
 * Base for player tasks: keeps the TaskHost given at construction so subclasses such as AdvertTask
 * can reach the other tasks registered on it.
 */
package com.calnolor.wheatapp.player.impl.model.impl.base;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;

import app.player.core.task.TaskHost;

public abstract class PlayTaskBase extends BaseTask {

    public TaskHost mPlayerHandlerHolder;

    public PlayTaskBase(TaskHost playerHandlerHolder) {
        mPlayerHandlerHolder = playerHandlerHolder;
    }

    public TaskHost getPlayHandlerHolder() {
        return mPlayerHandlerHolder;
    }
}
