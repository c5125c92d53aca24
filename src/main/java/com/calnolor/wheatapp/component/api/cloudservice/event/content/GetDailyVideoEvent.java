/*
 * Builds a GET request to /video/dayInfo for one day of video on a channel. channelId, dateTime,
 * deviceId and searchType are set by the caller, and each is read by an annotated getter into a
 * URL parameter of the same name. The reply is parsed into DailyVideoListInfoBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoListInfoBean;

import app.network.request.HttpParam;

/**
 * For obtaining daily video info.
 */
public class GetDailyVideoEvent extends BaseContentRequestEvent {

    public String channelId;

    /**
     * Sent as text exactly as set; no parsing or formatting happens in this class, so the string
     * goes into the URL as given.
     */
    public String dateTime;

    public String deviceId;

    //查询类型
    public String searchType;
    /**
     * No-argument constructor; all four fields start null until they are set.
     */
    public GetDailyVideoEvent() {
    }

    @HttpParam(paramName = "channelId", paramPlace = ParamPlace.URL)
    public String getChannelId() {
        return channelId;
    }

    @HttpParam(paramName = "dateTime", paramPlace = ParamPlace.URL)
    public String getDateTime() {
        return dateTime;
    }

    @HttpParam(paramName = "deviceId", paramPlace = ParamPlace.URL)
    public String getDeviceId() {
        return deviceId;
    }

    @HttpParam(paramName = "searchType", paramPlace = ParamPlace.URL)
    public String getSearchType() {
        return searchType;
    }

    @Override
    public Class getTargetClass() {
        return DailyVideoListInfoBean.class;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/video/dayInfo";
    }
}
