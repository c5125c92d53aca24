/*
 * Builds a GET to /vod/playUrl carrying vodId and rateType as URL parameters, plus the session
 * headers the base class adds.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.play.PlayUrlInfo;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.BaseContentRequestEvent;

import app.network.request.HttpParam;

/**
 * Play authorisation of one VOD volume at a rate type; the whole reply is read as PlayUrlInfo
 * (code 200 with body.urlInfo.url on success).
 */
public class GetPlayUrlEvent extends BaseContentRequestEvent {
    /**
     * Only read by getVodId, so it must be set through setVodId or directly before the request is
     * sent.
     */
    public String vodId;
    public int rateType;

    @HttpParam(paramName = "vodId", paramPlace = ParamPlace.URL)
    public String getVodId() {
        return vodId;
    }

    /**
     * The int goes out as text: a rateType of 2 is sent as "2", and one never set is sent as "0".
     */
    @HttpParam(paramName = "rateType", paramPlace = ParamPlace.URL)
    public String getRateTypeParam() {
        return String.valueOf(rateType);
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    @Override
    public Class getTargetClass() {
        return PlayUrlInfo.class;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/vod/playUrl";
    }
}
