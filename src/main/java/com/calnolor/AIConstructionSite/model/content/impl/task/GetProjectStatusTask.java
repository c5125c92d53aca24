/*
 * Requests project status for a given type. onStart puts type on a GetProjectStauesEvent and sends
 * it through a new ProjectStatusRequest that holds the ProjectStatusBean callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectStatusBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetProjectStauesEvent;

import app.cloud.request.ProjectStatusRequest;
import app.data.request.base.RequestCallback;

public class GetProjectStatusTask extends BaseTask {

    public static final String TAG = "GetProjectStatusTask";
    public String type;
    public RequestCallback<ProjectStatusBean> callback;

    public GetProjectStatusTask(String type, RequestCallback<ProjectStatusBean> callback) {
        this.type=type;
        this.callback=callback;

    }

    @Override
    public void onStart() {


        GetProjectStauesEvent getProjectStauesEvent=new GetProjectStauesEvent();
        getProjectStauesEvent.setType(type);
        ProjectStatusRequest projectStatusRequest = new ProjectStatusRequest();
        projectStatusRequest.callback = callback;
        // The request takes the callback from here. The task keeps no reference to the request and
        // does not override cancel.
        projectStatusRequest.sendRequest(getProjectStauesEvent,projectStatusRequest.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
