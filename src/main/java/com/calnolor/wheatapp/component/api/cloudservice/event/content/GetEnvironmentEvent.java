/*
 * Builds a GET request to /environment/list that fetches environment data for one label. labelId
 * is passed as a URL parameter, and the reply is parsed into EnvironmentBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnvironmentBean;

import app.network.request.HttpParam;

/**
 * 环境数据列表
 */
public class GetEnvironmentEvent extends BaseContentRequestEvent {

    public String labelId;

    public GetEnvironmentEvent() {
    }


    /**
     * labelId is sent as given; if it is never set, the field stays null.
     */
    @HttpParam(paramName = "labelId", paramPlace = ParamPlace.URL)
    public String getLabelId() {
        return labelId;
    }

    @Override
    public Class getTargetClass() {
        return EnvironmentBean.class;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/environment/list";
    }
}
