/*
 * Builds a POST request to /homePage/personCount for the home page's person count. getParam packs
 * the non-empty worksiteId, startDate and endDate into a JSON body, which getPostData exposes, and
 * getHeadType sets a JSON Content-Type header. The body is rebuilt from the fields on every
 * getPostData call, so values set any time before the request is sent are picked up. The reply is
 * parsed into PersonCountBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import android.text.TextUtils;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonCountBean;

import app.network.request.HttpParam;
import app.util.JsonUtils;

import java.util.HashMap;

/**
 * for home page get person count
 */
public class GetPersonCountEvent extends BaseContentRequestEvent {

    public String endDate;
    public String startDate;
    public String worksiteId;


    /**
     * Skips null and empty values via TextUtils.isEmpty; with only startDate and endDate set,
     * worksiteId is left out of the JSON rather than sent as empty.
     */
    private String getParam() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(worksiteId)) {
            map.put("worksiteId", worksiteId);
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

    @Override
    public Class getTargetClass() {
        return PersonCountBean.class;
    }

    public String getWorksiteId() {
        return worksiteId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setWorksiteId(String worksiteId) {
        this.worksiteId = worksiteId;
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
        return "/homePage/personCount";
    }
}
