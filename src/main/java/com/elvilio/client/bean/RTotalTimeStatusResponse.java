/*
 * Pairs a command with an RTotalTimeStatusData payload.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RTotalTimeStatusResponse implements Serializable {

    public RTotalTimeStatusData data;
    public String command;

    /**
     * Returns the payload or null, so check it before calling getTotalTime().
     */
    public RTotalTimeStatusData getData() {
        return data;
    }


    @Override
    public String toString() {
        return "RTotalTimeStatusResponse{" +
                "data=" + data +
                ", command='" + command + '\'' +
                '}';
    }
}
