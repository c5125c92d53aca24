/*
 * Holds a single time value as a string and is nested in WssCommondInfo.config.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class WssConfigInfo implements Serializable {
    //载入动作播放内容最远的一次与当前时间的差值

    public String time;

    @Override
    public String toString() {
        return "WssConfigInfo{" +
                "time='" + time + '\'' +
                '}';
    }
}
