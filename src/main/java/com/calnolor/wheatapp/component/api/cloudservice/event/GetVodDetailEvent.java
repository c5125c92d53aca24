/*
 * Builds a GET to /vod/detail with vodId and pageNo as URL parameters and the session headers of
 * the base class.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.VodInfo;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.BaseContentRequestEvent;

import app.network.request.HttpParam;

/**
 * Detail of one VOD item with one page of its volumes; the "result" is read as VodInfo.
 */
public class GetVodDetailEvent extends BaseContentRequestEvent {
    public String vodId;
    /**
     * Kept as text and sent unchanged, so the caller formats the page number itself, for example
     * "3".
     */
    public String pageNo;

    @HttpParam(paramName = "vodId", paramPlace = ParamPlace.URL)
    public String getVodId() {
        return vodId;
    }

    @HttpParam(paramName = "pageNo", paramPlace = ParamPlace.URL)
    public String getPageNo() {
        return pageNo;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public Class getTargetClass() {
        return VodInfo.class;
    }

    /**
     * Points the parser at the reply's result node, unlike GetPlayUrlEvent, which reads its whole
     * reply.
     */
    @Override
    public String getTargetPath() {
        return "result";
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/vod/detail";
    }
}
