/*
 * Queries person counts for one worksite across a date range. The constructor stores worksiteId,
 * startDate and endDate, and onStart copies all three unchanged into a GetPersonCountEvent before
 * sending it through a new PersonCountRequest carrying the callback. The dates are plain strings
 * with no format or ordering check here, so a start after the end or a malformed date is passed on
 * as is.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonCountBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetPersonCountEvent;

import app.cloud.request.PersonCountRequest;
import app.data.request.base.RequestCallback;

public class GetPersonCountTask extends BaseTask {

    public static final String TAG = "GetPersonCountTask";
    public String worksiteId;
    public String startDate;
    public String endDate;
    /**
     * Result receiver; it is set onto the request in onStart and not used by the task itself.
     */
    public RequestCallback<PersonCountBean> callback;

    public GetPersonCountTask(String worksiteId, String startDate,String  endDate,  RequestCallback<PersonCountBean> callback) {
        this.worksiteId=worksiteId;
        this.startDate=startDate;
        this.endDate=endDate;
        this.callback=callback;

    }

    @Override
    public void onStart() {

        GetPersonCountEvent getPersonCountEvent=new GetPersonCountEvent();
        getPersonCountEvent.setWorksiteId(worksiteId);
        getPersonCountEvent.setStartDate(startDate);
        getPersonCountEvent.setEndDate(endDate);

        PersonCountRequest personCountRequest = new PersonCountRequest();
        personCountRequest.callback = callback;
        personCountRequest.sendRequest(getPersonCountEvent,personCountRequest.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
