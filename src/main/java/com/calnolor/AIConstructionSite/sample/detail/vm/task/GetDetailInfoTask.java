/*
 * Starts the flow's first step by asking the registry's DetailDataHolder to load detail. It then
 * turns that ResultCallback outcome into onGetDetailFinish or onGetDetailFailed on the flow's
 * callback.
 */
package com.calnolor.AIConstructionSite.sample.detail.vm.task;

import android.util.Log;
import com.calnolor.AIConstructionSite.sample.detail.vm.task.base.BaseFlowTask;

import app.common.util.CommonUtils;
import app.detail.callback.DetailCallback;
import app.detail.callback.ResultCallback;
import app.detail.data.DetailContentData;
import app.detail.flow.DetailDataHolder;
import app.fragment.vm.registry.ListenerRegistry;
import app.util.Logger;

public class GetDetailInfoTask extends BaseFlowTask {
    public static final String TAG = "[DetailFlow]GetDetailInfoTask";

    public GetDetailInfoTask(ListenerRegistry helperHolder, DetailCallback callback) {
        super(helperHolder, callback);
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void onStart() {
        Logger.log(TAG, "onStart", Log.INFO);
        // Resolves the helper registered under DetailDataHolder.class; in VideoPlayViewModel that
        // is DetailDataHelper.
        DetailDataHolder dataHolder = CommonUtils.castTo(getHelperHolder().listeners.get(DetailDataHolder.class), DetailDataHolder.class);
        // A new anonymous callback on each start means DetailDataHelper sees a different callback
        // each run and builds a fresh fetcher bound to it.
        dataHolder.setFlowInfo(new ResultCallback() {
            @Override
            public void onFailed(String errorCode) {
                // Each outcome is logged and forwarded only when there is a callback to receive
                // it.
                if (null != mCallback) {
                    Logger.log(getTaskTag(), "onStart, onFailed errorCode: " + errorCode, Log.INFO);
                    mCallback.onGetDetailFailed(errorCode);
                }
            }

            @Override
            public void onSuccess(DetailContentData detailContentData) {
                if (null != mCallback) {
                    Logger.log(getTaskTag(), "onStart, onSuccess", Log.INFO);
                    mCallback.onGetDetailFinish(detailContentData);
                }
            }
        });
    }

    @Override
    public void onCancel() {
    }
}
