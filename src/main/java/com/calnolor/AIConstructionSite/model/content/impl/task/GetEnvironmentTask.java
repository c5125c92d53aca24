/*
 * Runs one environment lookup for a label. onStart copies labelId into a GetEnvironmentEvent,
 * creates a fresh EnvironmentRequest, gives it the caller's callback and sends the event with a
 * listener bound to that request. getTaskTag returns the fixed TAG.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnvironmentBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetEnvironmentEvent;

import app.cloud.request.EnvironmentRequest;
import app.data.request.base.RequestCallback;

public class GetEnvironmentTask extends BaseTask {

    public static final String TAG = "GetEnvironmentTask";
    public String labelId;
    /**
     * Receiver of the EnvironmentBean result. The task never calls it itself; onStart only hands
     * it to the request.
     */
    public RequestCallback<EnvironmentBean> callback;

    public GetEnvironmentTask(String labelId,RequestCallback<EnvironmentBean> callback) {
        this.labelId=labelId;
        this.callback=callback;

    }

    @Override
    public void onStart() {


        GetEnvironmentEvent getEnvironmentEvent=new GetEnvironmentEvent();
        getEnvironmentEvent.setLabelId(labelId);
        EnvironmentRequest envaironmentRequest = new EnvironmentRequest();
        envaironmentRequest.callback = callback;
        // The ResponseListener is an inner instance of this same request object, so it can reach
        // the callback field assigned just above.
        envaironmentRequest.sendRequest(getEnvironmentEvent,envaironmentRequest.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
