/*
 * Builds a POST to /alarm/list on the content service: page and rows go into the URL, the six
 * filter fields go into a JSON body built by getPost, and the reply maps to AlarmListBean. Every
 * field is plain text set through its setter before sending, and a filter left unset drops out of
 * the body.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import android.text.TextUtils;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;

import app.network.request.HttpParam;
import app.util.JsonUtils;

import java.util.HashMap;

/**
 * A page of alarm records: page and rows in the URL, the non-empty filters as the JSON body.
 */
public class GetAlarmRecordEvent extends BaseContentRequestEvent {
    public String startDate;
    public String endDate;
    public String buildName;
    public String buildId;
    public String alarmType;
    public String companyName;
    public String page;
    public String rows;

    @HttpParam(paramName = "postData", paramPlace = ParamPlace.BODY_JSON)
    public String getPost() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Pairs each JSON key with its field so one loop handles all six filters; a new filter
        // needs a field, a setter and a row here.
        String[][] filters = {{"startDate", startDate}, {"endDate", endDate}, {"buildName", buildName},
                {"buildId", buildId}, {"alarmType", alarmType}, {"companyName", companyName}};
        for (String[] filter : filters) {
            // TextUtils.isEmpty is true for null and for "", so both leave the key out: with only
            // alarmType "A" and buildId "7" set, the body is {"alarmType":"A","buildId":"7"} in
            // HashMap order.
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

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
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

    @Override
    public Class getTargetClass() {
        return AlarmListBean.class;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getServiceUrl() {
        return "/alarm/list";
    }
}
