/*
 * Asks for the permission list of one app id. onStart sets appId on a GetPermListEvent and sends
 * it through a new PermListRequest holding the caller's callback. appId is passed as given, with
 * no null or empty check.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PermListBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetPermListEvent;

import app.cloud.request.PermListRequest;
import app.data.request.base.RequestCallback;

public class GetPermListTask extends BaseTask {

    public static final String TAG = "GetPermListTask";
    public String appId;
    /**
     * Receives the PermListBean result through the request it is assigned to in onStart.
     */
    public RequestCallback<PermListBean> callback;

    public GetPermListTask(String appId,RequestCallback<PermListBean> callback) {
        this.appId=appId;
        this.callback=callback;

    }

    @Override
    public void onStart() {


        GetPermListEvent getPermListEvent=new GetPermListEvent();
        getPermListEvent.setAppId(appId);
        PermListRequest permListRequest = new PermListRequest();
        permListRequest.callback = callback;
        permListRequest.sendRequest(getPermListEvent,permListRequest.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
