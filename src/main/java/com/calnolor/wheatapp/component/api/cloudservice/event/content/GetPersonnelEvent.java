/*
 * Builds a GET request to /worker/list for a paged list of workers on one site, optionally
 * narrowed by name and subcontractor. All five fields are Strings, read by annotated getters into
 * URL parameters of the same names. The reply is parsed into PersonnelBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonnelBean;

import app.network.request.HttpParam;

/**
 *依据工地获取工人列表
 */
public class GetPersonnelEvent extends BaseContentRequestEvent {

    public String buildId;
    public String name;
    /**
     * page and rows are Strings, so numeric paging values must be converted by the caller before
     * setPage and setRows; they go into the URL as given.
     */
    public String page;
    public String rows;
    public String subcontractorsId;

    public GetPersonnelEvent() {
    }


    @HttpParam(paramName = "buildId", paramPlace = ParamPlace.URL)
    public String getBuildId() {
        return buildId;
    }

    @HttpParam(paramName = "name", paramPlace = ParamPlace.URL)
    public String getName() {
        return name;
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
     * Subcontractor filter, sent as a URL parameter like the others.
     */
    @HttpParam(paramName = "subcontractorsId", paramPlace = ParamPlace.URL)
    public String getSubcontractorsId() {
        return subcontractorsId;
    }

    @Override
    public Class getTargetClass() {
        return PersonnelBean.class;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setSubcontractorsId(String subcontractorsId) {
        this.subcontractorsId = subcontractorsId;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/worker/list";
    }
}
