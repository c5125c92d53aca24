/*
 * Task that asks for the details of one device. It sends the device id as the access code of a
 * GetDeviceInfoEvent through a new DeviceInfoRequest, which carries the caller's callback, and
 * logs the request at INFO level.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DeviceInfoBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetDeviceInfoEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.DeviceInfoRequest;
import app.util.Logger;

public class GetDeviceInfoTask extends BaseTask {

    public RequestCallback<DeviceInfoBean> callback;
    public String deviceId;

    public static final String TAG = "GetDeviceInfoTask";

    public GetDeviceInfoTask(String deviceId, RequestCallback<DeviceInfoBean> callback) {
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetDeviceInfoEvent event = new GetDeviceInfoEvent();
        // The value stored as deviceId is sent in the event's access-code field.
        event.setAccessCode(deviceId);
        DeviceInfoRequest req = new DeviceInfoRequest();
        Logger.log("GetDeviceInfoReq", "request", Log.INFO);
        req.callback = callback;
        // DeviceInfoCallback is created from req, so it is tied to the request that holds the
        // callback.
        req.sendRequest(event, req.new DeviceInfoCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
