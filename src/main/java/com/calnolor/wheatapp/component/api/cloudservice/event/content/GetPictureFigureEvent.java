/*
 * Builds a POST request to /video/picture/person that looks up face information from a picture.
 * getBodyJson wraps the base64 image in a JSON object under the key faceImg, and the request is
 * sent with a JSON Content-Type header. The reply is parsed into CameraPersonInfo.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraPersonInfo;

import app.network.request.HttpParam;
import app.util.JsonUtils;

import java.util.HashMap;

/**
 * 通过此接口查询图片人脸信息
 */
public class GetPictureFigureEvent extends BaseContentRequestEvent {
    // base64图片
    public String imageBase64;


    public GetPictureFigureEvent() {
    }

    /**
     * Builds a fresh one-entry map on each call, so the body always reflects the latest
     * setImageBase64 value.
     */
    @HttpParam(paramName = "", paramPlace = ParamPlace.BODY_JSON)
    public String getBodyJson() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("faceImg", getImageBase64());
        return JsonUtils.toJson(map);

    }

    @HttpParam(paramName = "Content-Type", paramPlace = ParamPlace.HEADER)
    public String getContentType() {
        return "application/json";
    }


    public String getImageBase64() {
        return imageBase64;
    }

    @Override
    public Class getTargetClass() {
        return CameraPersonInfo.class;
    }



    public void setImageBase64(String postData) {
        this.imageBase64 = postData;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getServiceUrl() {
        return "/video/picture/person";
    }

    /**
     * Uses "result" as the target path when the reply is read.
     */
    @Override
    public String getTargetPath() {
        return "result";
    }
}
