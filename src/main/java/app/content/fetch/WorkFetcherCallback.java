/*
 * Receives the permission-list response, turns it into workbench entries through the given
 * WorkBench, and reports the outcome to the IGetWorkCallback held by the listener. The listener
 * must be a WorkViewModel, because every outcome casts it to reach its callback. If that callback
 * is null, the result is dropped.
 */
package app.content.fetch;

import android.util.Log;
import com.calnolor.AIConstructionSite.page.home.callback.IGetWorkCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PermListBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.WorkDisplayBean;

import app.data.request.base.RequestCallback;
import home.viewmodel.WorkViewModel;
import app.util.Logger;

import java.util.List;

public class WorkFetcherCallback implements RequestCallback {
    public final WorkBench workBench;
    public final WorkBench.WorkListener listener;

    public WorkFetcherCallback(WorkBench workBench, WorkBench.WorkListener listener) {
        this.workBench = workBench;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        // The response must be a PermListBean; a null response is handled below as a failure.
        PermListBean bean = (PermListBean) data;
        //有数据
        if (bean != null && bean.getResult() != null && bean.getResult().size() != 0) {
            // translateData returns the WorkBench's own enabledItems list, so the callback
            // receives that list rather than a copy.
            List<WorkDisplayBean> list = workBench.translateData(bean, listener);
            IGetWorkCallback callback = ((WorkViewModel)listener).callback;
            if (callback != null) {
                callback.onPermListSuccess(list);
            }
        } else {
            // A missing body or an empty list both report a failure.
            IGetWorkCallback callback = ((WorkViewModel)listener).callback;
            if (callback != null) {
                callback.onPermListFail("");
            }
        }
        // Logged after the callback in both branches; String.valueOf prints null for a missing
        // response.
        String msg = String.valueOf(bean);
        Logger.log("WorkFetcher",msg,Log.DEBUG);
    }

    /**
     * Request failures are logged and reported to the callback.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage) {
            String msg = errorCode + errorMessage;
            Logger.log("WorkFetcher",msg,Log.ERROR);
            IGetWorkCallback callback = ((WorkViewModel)listener).callback;
            if (callback != null) {
                callback.onPermListFail(errorMessage);
            }
    }
}
