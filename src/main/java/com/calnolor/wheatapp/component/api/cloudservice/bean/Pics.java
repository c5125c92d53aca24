/*
 * Serializable set of four image strings, high and low resolution each in an H and a V variant,
 * shared by ContentData for pics and h5pics and by EpisodeList. Fields are public and each
 * accessor only reads or writes one of them, with no fallback from one resolution or variant to
 * another when a value is null.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean;

import java.io.Serializable;

public class Pics implements Serializable {

    public String highResolutionH;
    public String highResolutionV;
    public String lowResolutionH;
    public String lowResolutionV;

    public String getHighResolutionH() {
        return highResolutionH;
    }

    public void setHighResolutionH(String highResolutionH) {
        this.highResolutionH = highResolutionH;
    }

    public String getHighResolutionV() {
        return highResolutionV;
    }

    public void setHighResolutionV(String highResolutionV) {
        this.highResolutionV = highResolutionV;
    }

    public String getLowResolutionH() {
        return lowResolutionH;
    }

    public void setLowResolutionH(String lowResolutionH) {
        this.lowResolutionH = lowResolutionH;
    }

    public String getLowResolutionV() {
        return lowResolutionV;
    }

    public void setLowResolutionV(String lowResolutionV) {
        this.lowResolutionV = lowResolutionV;
    }
}
