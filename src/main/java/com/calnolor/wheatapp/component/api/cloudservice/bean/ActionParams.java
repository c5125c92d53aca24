/*
 * Serializable parameter bag attached to an Action, mostly plain strings plus a string list and a
 * nested reporting object. Fields are public and each setter stores its value unchanged, so direct
 * field writes and setter calls have the same effect.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ActionParams implements Serializable {

    public String pageID;
    public String contentID;
    public List<String> fitArea;
    public ReportingDataBean reportingData;
    /**
     * With fastjson this field is still filled when JSON is parsed but left out when JSON is
     * written, so a value set here never appears in serialized output.
     */
    @JSONField(serialize = false)
    public String extra;
    public String url;
    public String location;
    public String frameID;
    public String path;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFrameID() {
        return frameID;
    }

    public void setFrameID(String frameID) {
        this.frameID = frameID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public List<String> getFitArea() {
        return fitArea;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getFitArea, and a null argument is kept as null.
     */
    public void setFitArea(List<String> fitArea) {
        this.fitArea = fitArea;
    }

    public ReportingDataBean getReportingData() {
        return reportingData;
    }

    public void setReportingData(ReportingDataBean reportingData) {
        this.reportingData = reportingData;
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Nested reporting payload with a single type string; it implements Serializable so an
     * ActionParams holding one can still be Java-serialized.
     */
    public static class ReportingDataBean implements Serializable {

        public String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
