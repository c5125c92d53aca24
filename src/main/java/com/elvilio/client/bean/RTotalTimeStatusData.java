/*
 * Holds one int totalTime that starts at 0. RPassiveInfo carries totalTime and currentTime
 * together.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RTotalTimeStatusData implements Serializable {

    public int totalTime;

    public int getTotalTime() {
        return totalTime;
    }

    @Override
    public String toString() {
        return "RTotalTimeStatusData{" +
                "totalTime=" + totalTime +
                '}';
    }
}
