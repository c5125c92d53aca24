/*
 * Builds the POST login request to the console-manage service. getBodyJson maps the five
 * caller-set fields into one JSON body, and the reply is read as LoginData. Field names and JSON
 * keys differ, so getBodyJson is the only place that ties them together.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.user;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.LoginData;

import app.network.request.HttpParam;
import app.network.request.RequestParams;
import app.util.JsonUtils;

import java.util.HashMap;

public class GetLoginEvent extends RequestParams {
    public static final String TAG = "GetLoginEvent";
    public String captchaCode;
    public String captchaId;
    public String lesseeFlag;
    public String name;
    public String password;

    @HttpParam(paramName = "", paramPlace = ParamPlace.BODY_JSON)
    public String getBodyJson() {
        // name is sent as userName and lesseeFlag as userType, while captchaId and captchaCode
        // keep their own names.
        HashMap map = new HashMap<>();
        map.put("userName", getName());
        map.put("password", getPassword());
        map.put("userType", getLesseeFlag());
        map.put("captchaId", getCaptchaId());
        map.put("captchaCode", getCaptchaCode());
        return JsonUtils.toJson(map);
    }

    public String getCaptchaCode() {
        return this.captchaCode;
    }

    public String getCaptchaId() {
        return this.captchaId;
    }

    public String getLesseeFlag() {
        // Concatenating with an empty string turns a null flag into the four-letter text null, so
        // userType is never a JSON null; a set flag such as 1 comes back as 1.
        return "" + this.lesseeFlag;
    }

    public String getName() {
        return this.name;
    }

    public String getPassword() {
        return this.password;
    }

    /**
     * The reply is mapped to LoginData. getTargetPath is not overridden here, so the path used is
     * whatever RequestParams provides.
     */
    @Override
    public Class getTargetClass() {
        return LoginData.class;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setLesseeFlag(String lesseeFlag) {
        this.lesseeFlag = lesseeFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getBaseUrl() {
        return "https://dev.service.example/saas-console-manage";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getServiceUrl() {
        return "/auth/login";
    }
}
