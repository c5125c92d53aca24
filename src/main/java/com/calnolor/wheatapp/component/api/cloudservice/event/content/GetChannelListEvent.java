/*
 * Builds a GET request to /camera/findChannelList that lists surveillance channels for one site.
 * buildId is set through the field or setter and read back by the annotated getter as a URL
 * parameter; the reply is parsed into ChannelListInfoBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;

import app.network.request.HttpParam;

/**
 * For obtaining the list of surveillance channels
 */
public class GetChannelListEvent extends BaseContentRequestEvent {

    public String buildId;

    public GetChannelListEvent() {
    }

    /**
     * This is the only URL parameter of this request.
     */
    @HttpParam(paramName = "buildId", paramPlace = ParamPlace.URL)
    public String getBuildId() {
        return buildId;
    }

    @Override
    public Class getTargetClass() {
        return ChannelListInfoBean.class;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/camera/findChannelList";
    }
}
