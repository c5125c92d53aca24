/*
 * Task that asks for a page of vehicle records, filtered by licence plate, worker name and site
 * id. On start it normalises the three filters, optionally sets page and rows, and sends a
 * GetCarEvent through a new CarRequest that carries the caller's callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.text.TextUtils;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CarBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetCarEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.CarRequest;

public class GetCarTask extends BaseTask {

    public RequestCallback<CarBean> callback;
    public String licensePlate;//动车牌
    public String workerName;//工程人员名字
    public String buildId;//工地id
    public String page;//当前页
    public String rows;//每页记录数
    public static final String TAG = "GetCarTask";

    public GetCarTask(String licensePlate, String workerName, String buildId, String page,
                      String rows, RequestCallback<CarBean> callback) {
        this.licensePlate = licensePlate;
        this.workerName = workerName;
        this.buildId = buildId;
        this.page = page;
        this.rows = rows;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetCarEvent event = new GetCarEvent();

        // A null or empty licence plate, worker name or site id is replaced by an empty string.
        // These three fields are therefore always set explicitly, even when the caller gives
        // nothing.
        if (!TextUtils.isEmpty(licensePlate)) {
            event.setLicensePlate(licensePlate);
        } else {
            event.setLicensePlate("");
        }
        if (!TextUtils.isEmpty(workerName)) {
            event.setWorkerName(workerName);
        } else {
            event.setWorkerName("");
        }
        if (!TextUtils.isEmpty(buildId)) {
            event.setBuildId(buildId);
        } else {
            event.setBuildId("");
        }
        // page and rows are set only when non-empty. Otherwise they keep the event's own defaults
        // rather than becoming empty strings.
        if (!TextUtils.isEmpty(page)) {
            event.setPage(page);
        }
        if (!TextUtils.isEmpty(rows)) {
            event.setRows(rows);
        }
        CarRequest req = new CarRequest();
        req.callback = callback;
        req.sendRequest(event, req.new CarCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
