/*
 * Start and cancel contract for tasks, layered on VMListener.
 */
package com.calnolor.wheat.component.framework.mvvm.model;

import app.fragment.vm.VMListener;

public interface IBaseTask extends VMListener {
    /**
     * 启动任务
     */
    void start();

    /**
     * 取消任务
     */
    void cancel();
}
