package com.calnolor.wheatapp.component.api.cloudservice.event.content;

/**
 * One channel to pull a live stream for, as sent in StreamPullEvent's "channels" list.
 */
public class Channel {
    public String channelId;
    public String deviceId;
}
