/*
 * Describes a GET request that fetches one sub-user by id from the console-manage service and maps
 * the reply to SubUserInfo. It does not override getTargetPath, so it uses the inherited path,
 * whereas GetLoginUserInfoEvent reads result.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.user;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.SubUserInfo;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.BaseContentRequestEvent;

import app.network.request.HttpParam;

public class GetSubUserInfoEvent extends BaseContentRequestEvent {
    public static final String TAG = "GetLoginUserInfoEvent";
    public String userId;

    @Override
    public Class getTargetClass() {
        return SubUserInfo.class;
    }

    /**
     * The userId field is sent in the URL under the name subUserId, so callers fill it through
     * setUserId even though the server sees a different key.
     */
    @HttpParam(paramName = "subUserId", paramPlace = ParamPlace.URL)
    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getBaseUrl() {
        return "https://dev.service.example/saas-console-manage";
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/sub-user/get-one";
    }
}
