/*
 * Serializable record of one channel: its id, name, record time and type, and storage and stream
 * status, all as Strings with plain accessors.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.io.Serializable;

/**
 * Implementing Serializable lets DeviceInfoBean, which holds a list of these, be serialized as a
 * whole.
 */
public class DeviceChannelInfoBean implements Serializable {

    public String channelId;
    public String name;
    public String recordTime;
    public String recordType;
    /**
     * storageOpen and streamStatus are text, not booleans, so callers compare them against the
     * exact strings the sender uses.
     */
    public String storageOpen;
    public String streamStatus;

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getStorageOpen() {
        return storageOpen;
    }

    public String getStreamStatus() {
        return streamStatus;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setStorageOpen(String storageOpen) {
        this.storageOpen = storageOpen;
    }

    public void setStreamStatus(String streamStatus) {
        this.streamStatus = streamStatus;
    }
}
