/*
 * Describes a GET request that asks the building-api service to send a captcha message for a user
 * name or phone number, passed as a URL parameter. It extends RequestParams directly, so it sets
 * its own base URL, and it reads the reply as a plain String from an empty target path.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.user;

import com.calnolor.wheat.ability.component.http.ParamPlace;

import app.network.request.HttpParam;
import app.network.request.RequestParams;

public class GetCodeEvent extends RequestParams {
    public static final String TAG = "GetCodeEvent";
    public String userNameOrPhone;

    @Override
    public Class getTargetClass() {
        return String.class;
    }

    @Override
    public String getTargetPath() {
        return "";
    }

    /**
     * The value goes into the URL under the name userNameOrPhone, and a null value is passed on
     * unchanged.
     */
    @HttpParam(paramName = "userNameOrPhone", paramPlace = ParamPlace.URL)
    public String getUserNameOrPhone() {
        return this.userNameOrPhone;
    }

    public void setUserNameOrPhone(String userNameOrPhone) {
        this.userNameOrPhone = userNameOrPhone;
    }

    @Override
    public String getBaseUrl() {
        return "https://dev.service.example/building-api";
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/code/sendCaptchaMsg";
    }
}
