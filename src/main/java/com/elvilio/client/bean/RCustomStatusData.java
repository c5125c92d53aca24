package com.elvilio.client.bean;

import java.io.Serializable;

/**
 * Holds a custom status string with an int type tag. The tag starts at 0 and the string starts as
 * null until set.
 */
public class RCustomStatusData implements Serializable {
    public String customStatusInfo;
    public int customInfoType;

    public String getCustomStatusInfo() {
        return customStatusInfo;
    }

    /**
     * Returns 0 when the type was never set, which looks the same as an explicit zero.
     */
    public int getCustomInfoType() {
        return customInfoType;
    }

    @Override
    public String toString() {
        return "RCustomStatusData{" +
                "customStatusInfo='" + customStatusInfo + '\'' +
                ", customInfoType=" + customInfoType +
                '}';
    }
}
