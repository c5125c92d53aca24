/*
 * Holds one int volume with no range check, so any int is kept exactly as set.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RVolumnLevelStatusData implements Serializable {

    public int volume;

    public int getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        return "RVolumnLevelStatusData{" +
                "volume=" + volume +
                '}';
    }
}
