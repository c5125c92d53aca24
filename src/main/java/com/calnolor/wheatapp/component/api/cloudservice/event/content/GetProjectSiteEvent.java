/*
 * Builds a GET request to /project/list for a paged list of projects on a site, optionally
 * filtered by name. buildId, name, page and rows are read by annotated getters into URL parameters
 * of the same names, and the reply is parsed into ProjectSiteBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectSiteBean;

import app.network.request.HttpParam;

/**
 *项目列表查询
 */
public class GetProjectSiteEvent extends BaseContentRequestEvent {

    public String buildId;
    public String name;
    /**
     * Paging values are kept as Strings and passed to the URL as given, with no range or format
     * checks here.
     */
    public String page;
    public String rows;

    /**
     * Fields stay null until set.
     */
    public GetProjectSiteEvent() {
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

    @Override
    public Class getTargetClass() {
        return ProjectSiteBean.class;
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


    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/project/list";
    }
}
