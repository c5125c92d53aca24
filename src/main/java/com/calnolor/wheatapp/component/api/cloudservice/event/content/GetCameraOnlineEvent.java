/*
 * Builds a GET to /homePage/cameraOnline with buildId as the one URL parameter and the session
 * headers of the base class; the reply maps to CameraOnlineBean with online, offline and total
 * counts.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;

import app.network.request.HttpParam;

/**
 * Cameras on and off line at one site; an empty buildId counts every site.
 */
public class GetCameraOnlineEvent extends BaseContentRequestEvent {
    /**
     * Sent as set, null included; nothing here turns null into empty.
     */
    public String buildId;

    @HttpParam(paramName = "buildId", paramPlace = ParamPlace.URL)
    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    @Override
    public Class getTargetClass() {
        return CameraOnlineBean.class;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/homePage/cameraOnline";
    }
}
