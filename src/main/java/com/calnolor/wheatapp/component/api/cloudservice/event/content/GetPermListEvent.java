/*
 * Builds a GET request to /user/current/role/list for the current user's permissions in one app
 * and parses the reply into PermListBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PermListBean;

import app.network.request.HttpParam;

/**
 * 权限列表
 */
public class GetPermListEvent extends BaseContentRequestEvent {

    public String appId;


    public GetPermListEvent() {
    }


    /**
     * The appId field is sent as the appCode URL parameter, so the name on the wire differs from
     * the field name.
     */
    @HttpParam(paramName = "appCode", paramPlace = ParamPlace.URL)
    public String getAppId() {
        return appId;
    }


    @Override
    public Class getTargetClass() {
        return PermListBean.class;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/user/current/role/list";
    }
}
