/*
 * Builds a POST to /intelligentManagement/attendanceList: page and rows go into the URL, the five
 * filters into a JSON body from getPost, and the reply maps to AttendanceBean. Session headers
 * come from the base class.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import android.text.TextUtils;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AttendanceBean;

import app.network.request.HttpParam;
import app.util.JsonUtils;

import java.util.HashMap;

/**
 * A page of attendance records: page and rows in the URL, the non-empty filters as the JSON body.
 */
public class GetAttendanceEvent extends BaseContentRequestEvent {
    public String appId;
    public String buildName;
    public String personName;
    /**
     * Page and rows are text and go into the URL as set; they are not part of the body.
     */
    public String page;
    public String rows;
    public String startDate;
    public String endDate;

    @HttpParam(paramName = "postData", paramPlace = ParamPlace.BODY_JSON)
    public String getPost() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Each row pairs a JSON key with its field, so the loop below treats the five filters
        // alike; appId is sent as a filter like the others.
        String[][] filters = {{"appId", appId}, {"buildName", buildName}, {"personName", personName},
                {"startDate", startDate}, {"endDate", endDate}};
        for (String[] filter : filters) {
            // Null and empty both count as unset: with personName "X" and everything else unset,
            // the body is {"personName":"X"}, and with nothing set the map stays empty.
            if (!TextUtils.isEmpty(filter[1])) {
                map.put(filter[0], filter[1]);
            }
        }
        return JsonUtils.toJson(map);
    }

    @HttpParam(paramName = "page", paramPlace = ParamPlace.URL)
    public String getPage() {
        return page;
    }

    @HttpParam(paramName = "rows", paramPlace = ParamPlace.URL)
    public String getRows() {
        return rows;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public Class getTargetClass() {
        return AttendanceBean.class;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getServiceUrl() {
        return "/intelligentManagement/attendanceList";
    }
}
