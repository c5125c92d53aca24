/*
 * Builds a POST request to /homePage/violationsCount for the home page's violation count. getParam
 * packs the non-empty storeId, startDate and endDate into a JSON body, exposed by getPostData
 * alongside a JSON Content-Type header from getHeadType. Only the body carries these values, since
 * their plain getters have no @HttpParam. The reply is parsed into ViolationsCountBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import android.text.TextUtils;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

import app.network.request.HttpParam;
import app.util.JsonUtils;

import java.util.HashMap;

/**
 * for home page violations count
 */
public class GetViolationsCountEvent extends BaseContentRequestEvent {

    public String storeId;
    public String endDate;
    public String startDate;

    /**
     * TextUtils.isEmpty drops null and "" values, so with storeId "7" and both dates unset the
     * JSON holds only storeId; the map is rebuilt from the fields on every call.
     */
    private String getParam() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeId", storeId);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        return JsonUtils.toJson(map);
    }

    public String getEndDate() {
        return endDate;
    }

    @HttpParam(paramName = "postData", paramPlace = ParamPlace.BODY_JSON)
    public String getPostData() {
        return getParam();
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStoreId() {
        return storeId;
    }

    @Override
    public Class getTargetClass() {
        return ViolationsCountBean.class;
    }


    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    @HttpParam(paramName = "Content-Type", paramPlace = ParamPlace.HEADER)
    public String getHeadType(){
        return "application/json";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getServiceUrl() {
        return "/homePage/violationsCount";
    }
}
