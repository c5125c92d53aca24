/*
 * Describes a GET request to the /project/status service. The type value is sent as a URL
 * parameter through the annotated getter, and the response is read into ProjectStatusBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectStatusBean;

import app.network.request.HttpParam;

/**
 * Projects with their status text, of one project type.
 */
public class GetProjectStauesEvent extends BaseContentRequestEvent {
    public String type;

    /**
     * The annotation sits on the getter, not on the public field, and it is what names the URL
     * parameter type.
     */
    @HttpParam(paramName = "type", paramPlace = ParamPlace.URL)
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Class getTargetClass() {
        return ProjectStatusBean.class;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/project/status";
    }
}
