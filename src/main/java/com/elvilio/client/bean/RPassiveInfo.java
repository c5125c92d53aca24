/*
 * Gathers player status, current and total time, volume and light as flat ints in one object. The
 * separate status data beans each carry one of these values. Each field starts at 0.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RPassiveInfo implements Serializable {

    public int playerStatus;
    public int currentTime;
    public int totalTime;
    public int volume;
    public int light;

    @Override
    public String toString() {
        return "RPassiveInfo{" +
                "playerStatus=" + playerStatus +
                ", currentTime=" + currentTime +
                ", totalTime=" + totalTime +
                ", volume=" + volume +
                ", light=" + light +
                '}';
    }
}
