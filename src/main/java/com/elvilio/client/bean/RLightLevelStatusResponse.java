/*
 * Pairs a command with an RLightLevelStatusData payload.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RLightLevelStatusResponse implements Serializable {

    public RLightLevelStatusData data;
    public String command;

    /**
     * Returns the payload or null, so check it before calling getLight().
     */
    public RLightLevelStatusData getData() {
        return data;
    }


    @Override
    public String toString() {
        return "RLightLevelStatusResponse{" +
                "data=" + data +
                ", command='" + command + '\'' +
                '}';
    }
}
