/*
 * Base for the prepare steps. It holds the callback each step reports to, reads the play data from
 * the PlayerControl in the task host, and drains a TaskQueue one task at a time. An owner calls
 * startNextTask once to start the head task and again from each completion callback, so the steps
 * run strictly in enqueue order.
 */
package com.calnolor.wheatapp.player.impl.model.impl.prepare;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.impl.base.PlayTaskBase;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.util2.TaskQueue;
import app.player.listener.PlayerCallback;
import app.player.core.task.TaskHost;
import app.player.core.view.PlayerControl;

public abstract class BasePrepareTask extends PlayTaskBase{

    /**
     * Receiver of step completions; PlayPrepareTask and SwitchResolutionTask pass themselves here
     * for their child tasks.
     */
    public PlayerCallback mCallback;

    public BasePrepareTask(PlayerCallback callback, TaskHost taskHost) {
        super(taskHost);
        mCallback = callback;
    }

    public IPlayData getPlayData() {
        PlayerControl playerControl = CommonUtils.castTo(getPlayHandlerHolder().getCancelable(PlayerControl.class), PlayerControl.class);
        return playerControl.getPlayer();
    }

    public void cancelAllTasks(TaskQueue<BasePrepareTask> taskList) {
        taskList.cancelAll();
    }

    /**
     * Removes and starts the head task. It does nothing if the queue is null or empty, or if this
     * calling task is canceled, so a canceled owner stops the chain with its queued tasks left
     * unstarted.
     */
    public void startNextTask(TaskQueue<BasePrepareTask> taskList) {
        if (taskList == null) {
            Logger.log(getTaskTag(), "taskList is null.", Log.INFO);
            return;
        }
        if (taskList.tasks.isEmpty()) {
            Logger.log(getTaskTag(), "task list is empty.", Log.INFO);
            return;
        }
        if (isCancel()) {
            Logger.log(getTaskTag(), "task is canceled.", Log.INFO);
            return;
        }

        BaseTask task = taskList.tasks.poll();
        if (task == null) {
            Logger.log(getTaskTag(), "task is null.", Log.INFO);
            return;
        }

        task.start();
    }


}
