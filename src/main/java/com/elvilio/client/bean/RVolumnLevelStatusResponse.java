/*
 * Pairs a command with an RVolumnLevelStatusData payload.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RVolumnLevelStatusResponse implements Serializable {

    public RVolumnLevelStatusData data;
    public String command;

    /**
     * Returns the payload or null, so check it before calling getVolume().
     */
    public RVolumnLevelStatusData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RVolumnLevelStatusResponse{" +
                "data=" + data +
                ", command='" + command + '\'' +
                '}';
    }
}
