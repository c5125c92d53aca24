/*
 * Describes one playable URL in a play response: the url and its type, media type and size, rate
 * type, rate description and code rate, a result code, usage code, video coding and the
 * needClothHat flag. It shares codeRate, mediaType, rateDesc, rateType and usageCode with
 * MediaFile, but holds size as mediaSize where MediaFile has fileSize.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.play;

public class UrlInfo {

    public String codeRate;
    /**
     * mediaSize is a long and defaults to 0 when unset.
     */
    public long mediaSize;
    public String mediaType;
    public boolean needClothHat;
    public String rateDesc;
    public int rateType;
    /**
     * resultCode is a String, unlike the int code in PlayUrlInfo, so compare it as text.
     */
    public String resultCode;
    public String url;
    public String urlType;
    public String usageCode;
    public String videoCoding;

    public String getCodeRate() {
        return codeRate;
    }

    public long getMediaSize() {
        return mediaSize;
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

    public String getResultCode() {
        return resultCode;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getUsageCode() {
        return usageCode;
    }

    public String getVideoCoding() {
        return videoCoding;
    }

    /**
     * needClothHat is false unless set; its getter uses the is prefix for the boolean.
     */
    public boolean isNeedClothHat() {
        return needClothHat;
    }

    public void setCodeRate(String codeRate) {
        this.codeRate = codeRate;
    }

    public void setMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setNeedClothHat(boolean needClothHat) {
        this.needClothHat = needClothHat;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public void setUsageCode(String usageCode) {
        this.usageCode = usageCode;
    }

    public void setVideoCoding(String videoCoding) {
        this.videoCoding = videoCoding;
    }
}
