/*
 * Builds a POST request that asks for stream addresses for a list of channels, wrapping the list
 * in a JSON object under the key channels. The reply is mapped to StreamUrl from the target path
 * result[].
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.alibaba.fastjson.JSONObject;
import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.StreamUrl;

import app.network.request.HttpParam;

import java.util.List;

public class StreamPullEvent extends BaseContentRequestEvent {
    public List<Channel> channels;

    @HttpParam(paramName = "channels", paramPlace = ParamPlace.BODY_JSON)
    public String getChannels() {
        // The list is nested one level, giving a body shaped like {"channels": [...]}; setChannels
        // must be called first, or channels is still null when the body is built.
        JSONObject object = new JSONObject();
        object.put("channels", channels);
        return object.toJSONString();
    }

    @Override
    public Class getTargetClass() {
        return StreamUrl.class;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getTargetPath() {
        return "result[]";
    }

    @Override
    public String getServiceUrl() {
        return "/video/streamPull";
    }
}
