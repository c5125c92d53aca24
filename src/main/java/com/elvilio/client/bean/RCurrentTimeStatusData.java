/*
 * Holds one int currentTime that starts at 0. RPassiveInfo carries the same field together with
 * the other player values.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RCurrentTimeStatusData implements Serializable {

    public int currentTime;

    public int getCurrentTime() {
        return currentTime;
    }

    @Override
    public String toString() {
        return "RCurrentTimeStatusData{" +
                "currentTime=" + currentTime +
                '}';
    }
}
