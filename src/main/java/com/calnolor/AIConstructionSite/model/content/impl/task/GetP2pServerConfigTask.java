/*
 * Requests the P2P server configuration. onStart logs an INFO line, then sends a
 * GetP2pServerConfigEvent with no fields set through a new P2pServerConfigRequest that carries the
 * caller's callback. The task holds only the callback, so every run sends the same empty event.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.P2pServerConfigInfoBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetP2pServerConfigEvent;

import app.util.Logger;
import app.cloud.request.P2pServerConfigRequest;
import app.data.request.base.RequestCallback;

public class GetP2pServerConfigTask extends BaseTask {

    public static final String TAG = "GetP2pServerConfigTask";
    public RequestCallback<P2pServerConfigInfoBean> callback;

    public GetP2pServerConfigTask(RequestCallback<P2pServerConfigInfoBean> callback) {
        this.callback=callback;

    }

    @Override
    public void onStart() {

        GetP2pServerConfigEvent getP2pServerConfigEvent=new GetP2pServerConfigEvent();

        P2pServerConfigRequest p2pServerConfigReq = new P2pServerConfigRequest();
        Logger.log("GetP2pServerConfigReq","request",Log.INFO);
        p2pServerConfigReq.callback = callback;
        // The ResponseListener is created from this request instance, so it is tied to the request
        // whose callback was just assigned.
        p2pServerConfigReq.sendRequest(getP2pServerConfigEvent,p2pServerConfigReq.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
