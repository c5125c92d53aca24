package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

/**
 * One pulled live stream of /video/streamPull.
 */
public class StreamUrl {
    public String channelId;
    public String flvPlayUrl;

    public String getFlvPlayUrl() {
        return flvPlayUrl;
    }
}
