/*
 * Describes a GET request for the details of one user, sent with the userId as a URL parameter. It
 * extends BaseContentRequestEvent but still sets its own console-manage base URL, and it reads the
 * result node of the reply as UserInfo.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.user;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.UserInfo;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.BaseContentRequestEvent;

import app.network.request.HttpParam;

public class GetLoginUserInfoEvent extends BaseContentRequestEvent {
    public static final String TAG = "GetLoginUserInfoEvent";
    public String userId;

    @Override
    public Class getTargetClass() {
        return UserInfo.class;
    }

    /**
     * The URL parameter name matches the field, unlike GetSubUserInfoEvent, which sends the same
     * field as subUserId.
     */
    @HttpParam(paramName = "userId", paramPlace = ParamPlace.URL)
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
    public String getTargetPath() {
        return "result";
    }

    @Override
    public String getServiceUrl() {
        return "/user/detail";
    }
}
