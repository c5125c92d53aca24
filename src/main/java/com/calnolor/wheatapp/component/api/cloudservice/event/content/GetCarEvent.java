/*
 * Builds a GET request to /car/list for a paged list of cars. The caller fills the public fields
 * or setters. Each @HttpParam getter then puts buildId, licensePlate, page, rows or workerName
 * into the URL under that name, and the reply is parsed into CarBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CarBean;

import app.network.request.HttpParam;

/**
 * Car list query
 */
public class GetCarEvent extends BaseContentRequestEvent {

    //工地ID
    public String buildId;
    //车牌号
    public String licensePlate;
    //第几页
    public String page;
    //每页几行
    public String rows ;
    /**
     * Worker name filter, sent through getWorkerName as the workerName URL parameter; all five
     * fields are Strings, so page and rows also go out as text.
     */
    public String workerName ;

    public GetCarEvent() {
    }

    @HttpParam(paramName = "buildId", paramPlace = ParamPlace.URL)
    public String getBuildId() {
        return buildId;
    }

    @HttpParam(paramName = "licensePlate", paramPlace = ParamPlace.URL)
    public String getLicensePlate() {
        return licensePlate;
    }

    @HttpParam(paramName = "page", paramPlace = ParamPlace.URL)
    public String getPage() {
        return page;
    }

    @HttpParam(paramName = "rows", paramPlace = ParamPlace.URL)
    public String getRows() {
        return rows;
    }

    /**
     * The response is parsed into CarBean.
     */
    @Override
    public Class getTargetClass() {
        return CarBean.class;
    }

    @HttpParam(paramName = "workerName", paramPlace = ParamPlace.URL)
    public String getWorkerName() {
        return workerName;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/car/list";
    }
}
