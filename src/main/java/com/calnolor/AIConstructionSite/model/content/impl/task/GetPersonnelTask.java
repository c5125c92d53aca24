/*
 * Fetches a page of personnel filtered by name, subcontractor and build. onStart normalises the
 * filters, sets them on a GetPersonnelEvent and sends it through a new PersonnelRequest carrying
 * the callback. The constructor takes name, subcontractorsId, buildId, then page and rows, an
 * order that differs from the field declarations.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.text.TextUtils;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonnelBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetPersonnelEvent;

import app.cloud.request.PersonnelRequest;
import app.data.request.base.RequestCallback;

public class GetPersonnelTask extends BaseTask {

    public static final String TAG = "GetPersonnelTask";
    public String page;
    public String rows;
    public String name;
    public String buildId;
    public String subcontractorsId;
    public RequestCallback<PersonnelBean> callback;

    public GetPersonnelTask(String name,String subcontractorsId,String buildId,String page,String rows,  RequestCallback<PersonnelBean> callback) {
        this.name=name;
        this.subcontractorsId=subcontractorsId;
        this.buildId=buildId;
        this.page=page;
        this.rows=rows;
        this.callback=callback;

    }

    @Override
    public void onStart() {


        // TextUtils.isEmpty is true for both null and "", so each of the three filters reaches the
        // event as a non-null string; for example, a null name is sent as "".
        GetPersonnelEvent getPersonnelEvent=new GetPersonnelEvent();
        if (!TextUtils.isEmpty(name)) {
            getPersonnelEvent.setName(name);
        }else {
            getPersonnelEvent.setName("");
        }
        if (!TextUtils.isEmpty(subcontractorsId)) {
            getPersonnelEvent.setSubcontractorsId(subcontractorsId);
        }else {
            getPersonnelEvent.setSubcontractorsId("");
        }
        if (!TextUtils.isEmpty(buildId)) {
            getPersonnelEvent.setBuildId(buildId);
        }else {
            getPersonnelEvent.setBuildId("");
        }
        // page and rows are set only when non-empty. For null or "" the event keeps whatever value
        // it was constructed with, rather than being set to "" like the filters above.
        if (!TextUtils.isEmpty(page)) {
            getPersonnelEvent.setPage(page);
        }
        if (!TextUtils.isEmpty(rows)) {
            getPersonnelEvent.setRows(rows);
        }
        PersonnelRequest personnelRequest = new PersonnelRequest();
        personnelRequest.callback = callback;
        personnelRequest.sendRequest(getPersonnelEvent,personnelRequest.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
