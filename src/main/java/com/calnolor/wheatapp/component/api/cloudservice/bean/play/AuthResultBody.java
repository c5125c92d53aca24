/*
 * Groups the body of a play authorization response: advert, auth and content parts, media file and
 * URL lists, a single URL entry, a play bill and a timestamp string. Each getter returns its field
 * as stored, so parts absent from the data are null.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.play;

import java.util.List;

public class AuthResultBody{

    public AdvertInfo advertInfo;
    public Auth auth;
    public AuthContent content;
    /**
     * Lists are returned as the same references, so edits by callers change this body.
     */
    public List<MediaFile> mediaFiles;
    public List<UrlInfo> urlInfos;

    public PlayBill playBill;
    public String timeStamp;


    /**
     * urlInfo is separate from urlInfos; nothing here keeps the single entry in step with the
     * list.
     */
    public UrlInfo urlInfo;

    public AdvertInfo getAdvertInfo() {
        return advertInfo;
    }

    public Auth getAuth() {
        return auth;
    }

    public AuthContent getContent() {
        return content;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public PlayBill getPlayBill() {
        return playBill;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public UrlInfo getUrlInfo() {
        return urlInfo;
    }

    public List<UrlInfo> getUrlInfos() {
        return urlInfos;
    }

    public void setAdvertInfo(AdvertInfo advertInfo) {
        this.advertInfo = advertInfo;
    }

    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    public void setContent(AuthContent content) {
        this.content = content;
    }

    public void setMediaFiles(List<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public void setPlayBill(PlayBill playBill) {
        this.playBill = playBill;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUrlInfo(UrlInfo urlInfo) {
        this.urlInfo = urlInfo;
    }

    public void setUrlInfos(List<UrlInfo> urlInfos) {
        this.urlInfos = urlInfos;
    }
}
