/*
 * Task that asks for the alarm ranking. It sends an event built without any parameters through a
 * new AlarmRankRequest, which carries the caller's callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmRankBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetAlarmBankEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.AlarmRankRequest;

public class GetAlarmRankTask extends BaseTask {

    public RequestCallback<AlarmRankBean> callback;
    public static final String TAG = "GetAlarmRankTask";

    public GetAlarmRankTask(RequestCallback<AlarmRankBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // No field is set on the event, so the request does not depend on any caller input.
        GetAlarmBankEvent event = new GetAlarmBankEvent();
        AlarmRankRequest req = new AlarmRankRequest();
        req.callback = callback;
        req.sendRequest(event, req.new AlarmRankCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
