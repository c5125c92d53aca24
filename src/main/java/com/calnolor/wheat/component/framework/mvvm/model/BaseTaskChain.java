/*
 * Runs registered subtasks one after another, each reporting back to the chain through its
 * ResultCallback. A success starts the next subtask, while a failure cancels everything. Tasks
 * move from mWaitingTaskList to mExecutedTaskList as they start. With subtasks A and B, onStart
 * starts A. A's result reaches onFinish, which calls onSubTaskFinish and then starts B. When B
 * finishes, the waiting queue is empty and onAllTaskFinish fires. If B fails instead, A and B are
 * both cancelled and only onSubTaskFailed fires.
 */
package com.calnolor.wheat.component.framework.mvvm.model;

import android.util.Log;
import app.util.Logger;
import app.fragment.condition.ResultCallback;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 1、提供获取多个子任务 任务链情况下的方案，
 * - 使用方法：registerTask(task)
 * - 回调方案：onSubTaskFinish 中会携带成功数据，onSubTaskFailed，回调已标记错误，则不在进行后续任务
 * <p>
 * 2、当前设计为每次执行方式为子任务递增方式
 */
public abstract class BaseTaskChain<T> extends BaseTask
        implements ResultCallback<T> {


    public Queue<BaseTaskWithResult<T>> mWaitingTaskList = new ArrayDeque<>();
    public Queue<BaseTaskWithResult<T>> mExecutedTaskList = new ArrayDeque<>();

    public BaseTaskChain() {
        // Runs before any subclass field initializers but after this class's queues exist, so
        // registerTask works here while subclass fields are still unset.
        onRegisterChainTask(this);
    }

    /**
     * 注册所有子任务,需要用户调用 registerTask(task)完成注册
     */
    public abstract void onRegisterChainTask(final ResultCallback<T> callback);

    /**
     * 任务链中的某一个子任务已经完成
     *
     * @param taskName
     * @param newData
     */
    public abstract void onSubTaskFinish(final String taskName, final T newData);

    /**
     * 任务链中的某一个子任务失败
     *
     * @param errorCode
     */
    public abstract void onSubTaskFailed(final String taskName, final String errorCode);

    /**
     * 所有子任务，均已经执行完毕
     */
    public abstract void onAllTaskFinish(String taskTag);

    /**
     * 注册子任务
     *
     * @param task
     */
    public void registerTask(BaseTaskWithResult task) {
        // ArrayDeque rejects null, so registering a null task throws here.
        Logger.log(BaseTaskChain.class.getSimpleName(), "registerTask offer: " + mWaitingTaskList.offer(task), Log.DEBUG);
    }

    /**
     * 启动下一个子任务
     */
    private void startNextTask() {
        if (mWaitingTaskList.isEmpty()) {
            Logger.log(getTaskTag(), "startNextTask, all task is finish.", Log.INFO);
            onAllTaskFinish(getTaskTag());
            return;
        }
        BaseTaskWithResult task = mWaitingTaskList.poll();
        if (task == null) {
            Logger.log(getTaskTag(), "startNextTask, all task is finish.", Log.INFO);
            onAllTaskFinish(getTaskTag());
            return;
        }
        boolean offer = mExecutedTaskList.offer(task);
        Logger.log(getTaskTag(), "startNextTask, sub task is " + task.getTaskTag() + ",offer: " + offer, Log.INFO);
        // A subtask that finishes synchronously calls back into onFinish, so the next subtask
        // starts before this call returns.
        task.start();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        Logger.log(getTaskTag(), "onCancel, cancel all waiting tasks, size is " + mWaitingTaskList.size(), Log.INFO);
        while (true) {
            if (mWaitingTaskList.isEmpty()) {
                break;
            }
            BaseTask task = mWaitingTaskList.poll();
            if (task == null) {
                break;
            }
            task.cancel();
        }
        Logger.log(getTaskTag(), "onCancel, cancel all executed tasks, size is " + mExecutedTaskList.size(), Log.INFO);
        while (true) {
            if (mExecutedTaskList.isEmpty()) {
                break;
            }
            BaseTask task = mExecutedTaskList.poll();
            if (task == null) {
                break;
            }
            task.cancel();
        }
    }

    @Override
    public void onStart() {
        startNextTask();
    }

    @Override
    public void onFinish(String taskTag, T t) {
        Logger.log(getTaskTag(), "onFinish, sub task is " + taskTag, Log.INFO);
        if (!isCancel()) {
            onSubTaskFinish(taskTag, t);
            startNextTask();
            return;
        }
        Logger.log(getTaskTag(), "chain task is canceled.", Log.WARN);
    }

    @Override
    public void onFailed(String taskTag, String reason) {
        Logger.log(getTaskTag(), "onFailed, sub task is " + taskTag + ", errorCode is " + reason, Log.INFO);
        // Cancels every subtask, including the failing one since it sits in mExecutedTaskList, and
        // leaves the chain flagged as cancelled, so onFinish starts nothing further.
        cancel();
        onSubTaskFailed(taskTag, reason);
    }
}
