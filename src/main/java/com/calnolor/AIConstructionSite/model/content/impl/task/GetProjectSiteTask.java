/*
 * Fetches a page of project sites filtered by name and build id. onStart copies name, buildId,
 * page and rows straight into a GetProjectSiteEvent and sends it through a new ProjectSiteRequest
 * carrying the callback. All four values are strings, so page and rows need no parsing.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectSiteBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetProjectSiteEvent;

import app.cloud.request.ProjectSiteRequest;
import app.data.request.base.RequestCallback;

public class GetProjectSiteTask extends BaseTask {

    public static final String TAG = "GetProjectSiteTask";
    public String name;
    public String buildId;
    public String page;
    public String rows;

    public RequestCallback<ProjectSiteBean> callback;

    public GetProjectSiteTask(String name,String buildId,String page,String rows, RequestCallback<ProjectSiteBean> callback) {
        this.name=name;
        this.buildId=buildId;
        this.page=page;
        this.rows=rows;
        this.callback=callback;

    }

    @Override
    public void onStart() {

        // There is no empty-string substitution here, unlike the personnel and site lookups. Null
        // arguments are passed to the event setters as null.
        GetProjectSiteEvent getProjectSiteEvent=new GetProjectSiteEvent();
        getProjectSiteEvent.setBuildId(buildId);
        getProjectSiteEvent.setName(name);
        getProjectSiteEvent.setPage(page);
        getProjectSiteEvent.setRows(rows);

        ProjectSiteRequest projectSiteRequest = new ProjectSiteRequest();
        projectSiteRequest.callback = callback;
        projectSiteRequest.sendRequest(getProjectSiteEvent,projectSiteRequest.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
