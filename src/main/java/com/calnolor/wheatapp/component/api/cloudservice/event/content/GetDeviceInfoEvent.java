/*
 * Builds a GET request to /device/Info that looks up one device by its access code. The code is
 * sent as the accessCode URL parameter, and the reply is parsed into DeviceInfoBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DeviceInfoBean;

import app.network.request.HttpParam;

/**
 * 查询设备信息
 */
public class GetDeviceInfoEvent extends BaseContentRequestEvent {


    public String accessCode;

    public GetDeviceInfoEvent() {
    }


    @HttpParam(paramName = "accessCode", paramPlace = ParamPlace.URL)
    public String getAccessCode() {
        return accessCode;
    }

    @Override
    public Class getTargetClass() {
        return DeviceInfoBean.class;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/device/Info";
    }

    /**
     * Returns "result" as the target path, which is used together with getTargetClass when the
     * reply is read.
     */
    @Override
    public String getTargetPath() {
        return "result";
    }
}
