/*
 * Holds one page of the alarm list reply as parsed: code and msg at the top, and a result list
 * with one ResultBean per record. Each record keeps all six of its values as text, time included,
 * with a getter each, and the beans have no setters.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * A page of alarm records; totalCount/totalPage give the size of the whole filtered list.
 */
public class AlarmListBean {
    public String code;
    public String msg;
    public List<ResultBean> result;
    public int totalCount;
    /**
     * Page count of the filtered list, next to totalCount's record count.
     */
    public int totalPage;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        public String id;
        public String imageId;
        public String buildName;
        public String time;
        public String alarmType;
        public String deviceName;

        public String getId() {
            return id;
        }

        public String getImageId() {
            return imageId;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getTime() {
            return time;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }
}
