/*
 * Task that asks for one alarm's details. On start it puts the given id into a GetAlarmInfoEvent
 * and hands the caller's callback to a new AlarmInfoRequest. It then sends the event with that
 * request's AlarmInfoCallback as the listener.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmInfoBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetAlarmInfoEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.AlarmInfoRequest;

public class GetAlarmInfoTask extends BaseTask {

    public RequestCallback<AlarmInfoBean> callback;
    public String id;
    public static final String TAG = "GetAlarmInfoTask";

    public GetAlarmInfoTask(String id, RequestCallback<AlarmInfoBean> callback) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void onStart() {
        GetAlarmInfoEvent event = new GetAlarmInfoEvent();
        event.setId(id);
        AlarmInfoRequest req = new AlarmInfoRequest();
        req.callback = callback;
        // The listener is an inner-class instance bound to req, the same object whose callback
        // field was set on the line before.
        req.sendRequest(event, req.new AlarmInfoCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
