/*
 * Builds a GET request to /video/figure/search that looks up one face library entry by id on a
 * given device and channel. channelId, deviceId and figureId go out as URL parameters, and the
 * reply is parsed into FigureInfo.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureInfo;

import app.network.request.HttpParam;

/**
 * 查询Id查询人脸库的详情
 */
public class GetFigureInfoByIdEvent extends BaseContentRequestEvent {



    public String channelId;

    public String deviceId;

    public String figureId;

    public GetFigureInfoByIdEvent() {
    }

    @HttpParam(paramName = "channelId", paramPlace = ParamPlace.URL)
    public String getChannelId() {
        return channelId;
    }

    @HttpParam(paramName = "deviceId", paramPlace = ParamPlace.URL)
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The figureId field is sent under the parameter name faceId, so the name on the wire differs
     * from the field and setter names.
     */
    @HttpParam(paramName = "faceId", paramPlace = ParamPlace.URL)
    public String getFigureId() {
        return figureId;
    }

    @Override
    public Class getTargetClass() {
        return FigureInfo.class;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFigureId(String figureId) {
        this.figureId = figureId;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/video/figure/search";
    }

    /**
     * Returns an empty target path, as GetEnterAndExitInfoEvent does, while GetDeviceInfoEvent,
     * GetDirectoryTreeEvent and GetPictureFigureEvent return "result".
     */
    @Override
    public String getTargetPath() {
        return "";
    }

}
