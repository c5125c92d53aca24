/*
 * Task that reports its outcome to one ResultCallback, tagged with getTaskTag. Both report methods
 * drop the result with a warning when the task is cancelled or no callback is set. A cancelled
 * subtask in a chain therefore can no longer advance or fail it.
 */
package com.calnolor.wheat.component.framework.mvvm.model;

import android.util.Log;
import app.util.Logger;
import app.fragment.condition.ResultCallback;

/**
 * 1.task +ResultCallback
 */
public abstract class BaseTaskWithResult<T> extends BaseTask {

    public ResultCallback<T> mTaskCallback;

    public BaseTaskWithResult(ResultCallback<T> callback){
        mTaskCallback = callback;
    }

    public void onFinish(final T newData) {
        if (!isCancel()) {
            if (mTaskCallback == null) {
                Logger.log(getTaskTag(), "onFinish and no callback.", Log.WARN);
                return;
            }
            // This tag is what a chain passes to onSubTaskFinish as the task name.
            mTaskCallback.onFinish(getTaskTag(), newData);
        } else {
            Logger.log(getTaskTag(), "onFinish, but task is canceled.", Log.WARN);
        }
    }

    public void onFailed(final String errorCode) {
        if (!isCancel()) {
            if (mTaskCallback == null) {
                Logger.log(getTaskTag(), "onFailed and no callback.", Log.WARN);
                return;
            }
            mTaskCallback.onFailed(getTaskTag(), errorCode);
        } else {
            Logger.log(getTaskTag(), "onFailed, but task is canceled.", Log.WARN);
        }
    }
}
