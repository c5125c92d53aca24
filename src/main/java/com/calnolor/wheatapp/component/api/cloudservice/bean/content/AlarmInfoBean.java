/*
 * Holds the alarm-detail reply as parsed: code and msg at the top, and a result with the alarm's
 * id and the video link read through getVideoLinkUrl.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

/**
 * Reply of the alarm detail: code "0" with the alarm's video link.
 */
public class AlarmInfoBean {
    public String code;
    public String msg;
    public ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        public String id;
        public String videoLinkUrl;

        public String getVideoLinkUrl() {
            return videoLinkUrl;
        }
    }
}
