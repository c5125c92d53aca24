/*
 * Pairs a command with a SeekDataInfo payload. It has no getters, so callers read the public
 * fields directly.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

/**
 * 定位功能
 */

public class SeekResponseInfo implements Serializable {

    public String command;
    public SeekDataInfo data;

    @Override
    public String toString() {
        return "SeekResponseInfo{" +
                "command='" + command + '\'' +
                ", data=" + data +
                '}';
    }
}
