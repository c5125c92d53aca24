package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmInfoBean;

import app.network.request.HttpParam;

/**
 * Detail of one alarm by id; the whole reply is read as AlarmInfoBean (its code is checked).
 */
public class GetAlarmInfoEvent extends BaseContentRequestEvent {
    public String id;

    @HttpParam(paramName = "id", paramPlace = ParamPlace.URL)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Class getTargetClass() {
        return AlarmInfoBean.class;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/alarm/info";
    }
}
