/*
 * Pairs a command with an RCurrentTimeStatusData payload.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RCurrentTimeStatusResponse implements Serializable {

    public RCurrentTimeStatusData data;
    public String command;

    /**
     * May return null, so read getData().getCurrentTime() only after checking that the payload
     * exists.
     */
    public RCurrentTimeStatusData getData() {
        return data;
    }


    @Override
    public String toString() {
        return "RCurrentTimeStatusResponse{" +
                "data=" + data +
                ", command='" + command + '\'' +
                '}';
    }
}
