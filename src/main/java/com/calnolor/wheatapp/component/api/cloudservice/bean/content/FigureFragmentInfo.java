package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

/**
 * One time span a figure was seen in, as "yyyy-MM-dd HH:mm:ss" texts.
 */
public class FigureFragmentInfo {
    public String startTime;
    public String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
