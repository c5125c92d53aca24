/*
 * Builds a POST request to /homePage/enterAndExitInfo for the details of one entry or exit record,
 * identified by id. The reply is parsed into EnterAndExitInfoBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitInfoBean;

import app.network.request.HttpParam;

/**
 * 出入记录详情查询接口
 */
public class GetEnterAndExitInfoEvent extends BaseContentRequestEvent {


    //出入记录Id
    public String id;


    public GetEnterAndExitInfoEvent() {
    }


    /**
     * Sent as a BODY parameter rather than BODY_JSON, and this class declares no Content-Type
     * header getter, unlike the JSON POST events in this package.
     */
    @HttpParam(paramName = "id", paramPlace = ParamPlace.BODY)
    public String getId() {
        return id;
    }

    @Override
    public Class getTargetClass() {
        return EnterAndExitInfoBean.class;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getServiceUrl() {
        return "/homePage/enterAndExitInfo";
    }

    @Override
    public String getTargetPath() {
        return "";
    }
}
