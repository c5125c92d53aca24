/*
 * Queries violation counts for a store id over a date range. onStart copies storeId, startDate and
 * endDate unchanged into a GetViolationsCountEvent and sends it through a new
 * ViolationsCountRequest carrying the callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetViolationsCountEvent;

import app.cloud.request.ViolationsCountRequest;
import app.data.request.base.RequestCallback;

public class GetViolationsCountTask extends BaseTask {

    /**
     * The tag value drops the Get prefix used in the class name, so code that matches this task by
     * tag must use "ViolationsCountTask".
     */
    public static final String TAG = "ViolationsCountTask";
    public String storeId;
    public String startDate;
    public String endDate;
    public RequestCallback<ViolationsCountBean> callback;

    public GetViolationsCountTask(String storeId, String startDate,String  endDate,  RequestCallback<ViolationsCountBean> callback) {
        this.storeId=storeId;
        this.startDate=startDate;
        this.endDate=endDate;
        this.callback=callback;

    }

    @Override
    public void onStart() {

        // No null or empty checks are made; each parameter reaches the event exactly as it was
        // passed to the constructor.
        GetViolationsCountEvent getViolationsCountEvent=new GetViolationsCountEvent();
        getViolationsCountEvent.setStoreId(storeId);
        getViolationsCountEvent.setStartDate(startDate);
        getViolationsCountEvent.setEndDate(endDate);

        ViolationsCountRequest violationsCountRequest = new ViolationsCountRequest();
        violationsCountRequest.callback = callback;
        violationsCountRequest.sendRequest(getViolationsCountEvent,violationsCountRequest.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
