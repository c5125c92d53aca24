/*
 * Builds the POST request that resets a password through the building-api service using a captcha
 * code. Callers fill the four fields through the setters, getBodyJson renames them into the JSON
 * body, and the reply is read as a plain String from an empty target path. It extends
 * RequestParams directly, so the base URL is set in this class.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.user;

import com.calnolor.wheat.ability.component.http.ParamPlace;

import app.network.request.HttpParam;
import app.network.request.RequestParams;
import app.util.JsonUtils;

import java.util.HashMap;

public class ResetPwdEvent extends RequestParams {
    public static final String TAG = "ResetPwdEvent";
    public String code;
    public String newPwd;
    public String newPwdAgain;
    public String userNameOrPhone;

    @HttpParam(paramName = "", paramPlace = ParamPlace.BODY_JSON)
    public String getBodyJson() {
        // newPwd goes out as password, newPwdAgain as confirmPassword and code as captcha. The two
        // passwords are sent exactly as given, with no comparison between them in this class.
        HashMap map = new HashMap<>();
        map.put("userNameOrPhone", getUserNameOrPhone());
        map.put("password", getNewPwd());
        map.put("confirmPassword", getNewPwdAgain());
        map.put("captcha", getCode());
        return JsonUtils.toJson(map);
    }

    public String getCode() {
        return this.code;
    }

    public String getNewPwd() {
        return this.newPwd;
    }

    public String getNewPwdAgain() {
        return this.newPwdAgain;
    }

    @Override
    public Class getTargetClass() {
        return String.class;
    }

    @Override
    public String getTargetPath() {
        return "";
    }

    public String getUserNameOrPhone() {
        return this.userNameOrPhone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setNewPwdAgain(String newPwdAgain) {
        this.newPwdAgain = newPwdAgain;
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
        return "POST";
    }

    @Override
    public String getServiceUrl() {
        return "/user/resetPassword";
    }
}
