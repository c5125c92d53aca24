package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * Reply of /video/dayInfo: the recordings of one channel on one day.
 */
public class DailyVideoListInfoBean {
    public String code;
    public String msg;
    public List<DailyVideoInfo> result;

    public List<DailyVideoInfo> getResult() {
        return result;
    }
}
