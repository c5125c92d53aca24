/*
 * Holds one int light level with no range check, so any int, including a negative one, is kept as
 * given.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RLightLevelStatusData implements Serializable {

    public int light;

    public int getLight() {
        return light;
    }

    @Override
    public String toString() {
        return "RLightLevelStatusData{" +
                "light=" + light +
                '}';
    }
}
