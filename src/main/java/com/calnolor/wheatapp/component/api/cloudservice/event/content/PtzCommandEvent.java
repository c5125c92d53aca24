/*
 * Describes a POST request that sends a pan-tilt-zoom command for one device channel. Callers set
 * the four fields, and the annotated getBodyJson packs them into a JSON body. getBaseUrl is not
 * overridden here, so the base URL is whatever BaseContentRequestEvent supplies, joined with the
 * path from getServiceUrl.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;

import app.network.request.HttpParam;
import app.util.JsonUtils;

import java.util.HashMap;

public class PtzCommandEvent extends BaseContentRequestEvent {
    public String channelId;
    public String deviceId;
    public String ptzCommand;
    /**
     * Used as-is when setSpeed is never called, so a command defaults to speed 100.
     */
    public int speed = 100;

    @HttpParam(paramName = "", paramPlace = ParamPlace.BODY_JSON)
    public String getBodyJson() {
        // The command goes out under the key ptzcmd, not ptzCommand, so renaming the field does
        // not change the wire name; every getter result, null included, is put into the map.
        HashMap map = new HashMap<>();
        map.put("deviceId", getDeviceId());
        map.put("channelId", getChannelId());
        map.put("ptzcmd", getPtzCommand());
        map.put("speed", getSpeed());
        return JsonUtils.toJson(map);
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getPtzCommand() {
        return this.ptzCommand;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPtzCommand(String ptzCommand) {
        this.ptzCommand = ptzCommand;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getTargetPath() {
        return "";
    }

    @Override
    public String getServiceUrl() {
        return "/video/ptzCommand";
    }
}
