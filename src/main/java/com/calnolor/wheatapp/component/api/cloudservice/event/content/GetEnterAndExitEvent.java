/*
 * Builds a POST request to /intelligentManagement/enterAndExitList for a page of entry and exit
 * records. getParam packs the filter fields buildId, buildName, alarmType and companyName into a
 * JSON body, which getPost exposes. page and rows travel as URL parameters, and getHeadType sets a
 * JSON Content-Type header. The body is rebuilt from the current fields each time getPost is
 * called, so setters must run before the request is sent, and the reply is parsed into
 * EnterAndExitBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import android.text.TextUtils;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;

import app.network.request.HttpParam;
import app.util.JsonUtils;

import java.util.HashMap;

/**
 * 出入记录列表查询
 */
public class GetEnterAndExitEvent extends BaseContentRequestEvent {

    public String buildId;
    public String buildName;
    public String alarmType;
    public String companyName;
    public String appId;
    public String page;
    public String rows;

    /**
     * Adds only non-empty filters, since TextUtils.isEmpty is true for both null and "". With
     * buildId "12" and the rest unset, the map holds just buildId; with nothing set, an empty map
     * is serialized.
     */
    private String getParam() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(buildId)) {
            map.put("buildId", buildId);
        }
        if (!TextUtils.isEmpty(buildName)) {
            map.put("buildName", buildName);
        }
        if (!TextUtils.isEmpty(alarmType)) {
            map.put("alarmType", alarmType);
        }
        if (!TextUtils.isEmpty(companyName)) {
            map.put("companyName", companyName);
        }
        return JsonUtils.toJson(map);
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getAppId() {
        return appId;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Paging stays in the URL, not in the JSON body.
     */
    @HttpParam(paramName = "page", paramPlace = ParamPlace.URL)
    public String getPage() {
        return page;
    }

    @HttpParam(paramName = "postData", paramPlace = ParamPlace.BODY_JSON)
    public String getPost() {
        return getParam();
    }

    @HttpParam(paramName = "rows", paramPlace = ParamPlace.URL)
    public String getRows() {
        return rows;
    }

    @Override
    public Class getTargetClass() {
        return EnterAndExitBean.class;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRows(String rows) {
        this.rows = rows;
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
        return "/intelligentManagement/enterAndExitList";
    }
}
