/*
 * Holds the seek target as a whole int, so fractions cannot be expressed. No range check is made.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class SeekDataInfo implements Serializable {
    //定位位置   秒
    public int seekTo;

    public int getSeekTo() {
        return seekTo;
    }

    @Override
    public String toString() {
        return "SeekDataInfo{" +
                "seekTo=" + seekTo +
                '}';
    }
}
