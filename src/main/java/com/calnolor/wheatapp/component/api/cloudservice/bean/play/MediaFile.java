/*
 * Describes one media file offered in a play response: size, rate type, whether auth is needed,
 * usage code, media type, rate description and code rate.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.play;

public class MediaFile {

    /**
     * fileSize is a long, so sizes past the int range fit; it defaults to 0 when unset.
     */
    public long fileSize;
    public int rateType;
    public boolean needAuth;
    public String usageCode;
    public String mediaType;
    public String rateDesc;
    /**
     * codeRate is text while rateType is an int; UrlInfo uses the same names and types for its
     * matching fields.
     */
    public String codeRate;

    public String getCodeRate() {
        return codeRate;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    public int getRateType() {
        return rateType;
    }

    public String getUsageCode() {
        return usageCode;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public void setCodeRate(String codeRate) {
        this.codeRate = codeRate;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public void setUsageCode(String usageCode) {
        this.usageCode = usageCode;
    }
}
