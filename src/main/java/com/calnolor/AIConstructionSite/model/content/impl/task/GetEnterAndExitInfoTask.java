/*
 * Task that asks for the details of one entry or exit record by id. It puts the id into a
 * GetEnterAndExitInfoEvent and sends it through a new EnterAndExitInfoRequest carrying the
 * caller's callback, with the request's inner ResponseListener as the listener.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitInfoBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetEnterAndExitInfoEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.EnterAndExitInfoRequest;
import app.util.Logger;

public class GetEnterAndExitInfoTask extends BaseTask {

    public RequestCallback<EnterAndExitInfoBean> callback;
    public String id;
    public static final String TAG = "GetFigureInfoByIdTask";

    public GetEnterAndExitInfoTask(String id, RequestCallback<EnterAndExitInfoBean> callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetEnterAndExitInfoEvent event = new GetEnterAndExitInfoEvent();
        // The id is passed without a null or empty check.
        event.setId(id);
        EnterAndExitInfoRequest req = new EnterAndExitInfoRequest();
        Logger.log("GetEnterAndExitInfoReq", "request", Log.INFO);
        req.callback = callback;
        // ResponseListener is created from req, so the reply is handled by the same request that
        // holds the callback.
        req.sendRequest(event, req.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
