/*
 * Task that asks for the online status of cameras at one site. It puts the site id into a
 * GetCameraOnlineEvent and sends it through a new CameraOnlineRequest, which carries the caller's
 * callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetCameraOnlineEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.CameraOnlineRequest;

public class GetCameraOnlineTask extends BaseTask {

    public RequestCallback<CameraOnlineBean> callback;
    public String buildId;
    public static final String TAG = "GetCameraOnlineTask";

    public GetCameraOnlineTask(String buildId, RequestCallback<CameraOnlineBean> callback) {
        this.buildId = buildId;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetCameraOnlineEvent event = new GetCameraOnlineEvent();
        // The id is passed exactly as given, with no empty or null check, unlike the checks
        // GetCarTask makes.
        event.setBuildId(buildId);
        CameraOnlineRequest req = new CameraOnlineRequest();
        req.callback = callback;
        // CameraOnlineCallback is created from req itself, so it belongs to the request that holds
        // the callback.
        req.sendRequest(event, req.new CameraOnlineCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
