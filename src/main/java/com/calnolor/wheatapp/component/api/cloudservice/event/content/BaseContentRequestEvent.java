package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;

import app.common.util.CommonUtils;
import app.network.request.HttpParam;
import app.network.request.RequestParams;

/**
 * Base of the requests made once signed in: the content service's base URL and the session
 * headers. Token, userId and tenantId are the prefs LoginCallback writes ("authorization",
 * "userId", "tenantId"); before sign-in they are empty and the server refuses the call.
 */
public abstract class BaseContentRequestEvent extends RequestParams {

    @Override
    public String getBaseUrl() {
        return "https://dev.service.example/building-api";
    }

    @HttpParam(paramName = "Authorization", paramPlace = ParamPlace.HEADER)
    public String getAuthorization() {
        return CommonUtils.getDefaultPrefString("authorization");
    }

    @HttpParam(paramName = "userId", paramPlace = ParamPlace.HEADER)
    public String getUserIdHeader() {
        return CommonUtils.getDefaultPrefString("userId");
    }

    @HttpParam(paramName = "tenantId", paramPlace = ParamPlace.HEADER)
    public String getTenantId() {
        return CommonUtils.getDefaultPrefString("tenantId");
    }
}
