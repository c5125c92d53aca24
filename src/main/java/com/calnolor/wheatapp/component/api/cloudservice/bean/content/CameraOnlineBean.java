package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

/**
 * Reply of the camera-online count: how many cameras of a site (or of all sites) are on and off line.
 */
public class CameraOnlineBean {
    public String code;
    public String msg;
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        public int onlineNum;
        public int offlineNum;
        public int totalNum;

        public int getOnlineNum() {
            return onlineNum;
        }

        public int getOfflineNum() {
            return offlineNum;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }
}
