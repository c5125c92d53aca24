/*
 * Completes the history step at once without loading anything, which keeps the flow's order
 * intact.
 */
package com.calnolor.AIConstructionSite.sample.detail.vm.task;

import android.util.Log;
import com.calnolor.AIConstructionSite.sample.detail.vm.task.base.BaseFlowTask;

import app.detail.callback.DetailCallback;
import app.fragment.vm.registry.ListenerRegistry;
import app.util.Logger;

public class GetHistoryTask extends BaseFlowTask{
    public static final String TAG = "[DetailFlow]GetHistoryTask";

    public GetHistoryTask(ListenerRegistry helperHolder, DetailCallback callback) {
        super(helperHolder, callback);
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void onStart() {
        Logger.log(TAG, "onStart", Log.INFO);
        // Reported synchronously, so DetailFlowTask's startNextTask runs again inside this onStart
        // call, before it returns.
        mCallback.onGetHistoryFinish();
    }

    @Override
    public void onCancel() {

    }
}
