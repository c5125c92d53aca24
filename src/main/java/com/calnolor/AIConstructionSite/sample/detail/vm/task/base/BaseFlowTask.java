/*
 * Chains detail-flow tasks through a shared TaskQueue: startNextTask removes the head of the queue
 * and starts it, so tasks run one at a time in queue order. Each task holds the DetailCallback it
 * was built with and reads page content through the DetailDataHolder registered in the inherited
 * ListenerRegistry.
 */
package com.calnolor.AIConstructionSite.sample.detail.vm.task.base;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;

import app.common.util.CommonUtils;
import app.detail.callback.DetailCallback;
import app.detail.data.DetailContentData;
import app.detail.flow.DetailDataHolder;
import app.fragment.vm.registry.ListenerRegistry;
import app.util.Logger;
import app.util2.TaskQueue;

public abstract class BaseFlowTask extends DetailTaskBase {

    /**
     * Public and non-final, so the callback can be replaced after construction.
     */
    public DetailCallback mCallback;

    public BaseFlowTask(ListenerRegistry helperHolder, DetailCallback callback) {
        super(helperHolder);
        this.mCallback = callback;
    }

    /**
     * Acts on the whole queue passed in, whatever this task's own cancel state is.
     */
    public void cancelAllTasks(TaskQueue<BaseFlowTask> taskList) {
        taskList.cancelAll();
    }

    public DetailContentData getContentData() {
        // Looks up the listener registered under the DetailDataHolder class key and casts it
        // before reading the content.
        return CommonUtils.castTo(
                getHelperHolder().listeners.get(DetailDataHolder.class), DetailDataHolder.class)
                .getContentData();
    }

    /**
     * start next task
     * get task from list
     * start
     */
    public void startNextTask(TaskQueue<BaseFlowTask> taskList) {

        if (taskList == null) {
            Logger.log(getTaskTag(), "taskList is null.", Log.INFO);
            return;
        }
        if (taskList.tasks.isEmpty()) {
            Logger.log(getTaskTag(), "task list is empty.", Log.INFO);
            return;
        }
        // A cancelled task stops the chain here, and the remaining tasks stay in the queue.
        if (this.isCancel()) {
            Logger.log(getTaskTag(), "task is canceled.", Log.INFO);
            return;
        }

        // poll removes the head, so each queued task is started at most once by this path; the
        // null check covers a queue emptied between the isEmpty test and this call.
        BaseTask task = taskList.tasks.poll();
        if (null == task) {
            Logger.log(getTaskTag(), "task is null.", Log.INFO);
            return;
        }
        task.start();
    }
}
