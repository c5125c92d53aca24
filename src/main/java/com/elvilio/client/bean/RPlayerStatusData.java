/*
 * Holds one int isPlay rather than a boolean, so callers compare it to numbers. It starts at 0.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RPlayerStatusData implements Serializable {

    public int isPlay;

    public int getIsPlay() {
        return isPlay;
    }

    @Override
    public String toString() {
        return "RPlayerStatusData{" +
                "isPlay=" + isPlay +
                '}';
    }
}
