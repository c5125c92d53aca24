/*
 * Holds one play bill entry: a name plus start and end times as longs.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.play;

public class PlayBill {

    /**结束时间*/
    public long eTime;

    public String playName;

    /**开始时间*/
    public long sTime;

    /**
     * Accessors use getETime and getSTime for eTime and sTime; nothing checks that start comes
     * before end.
     */
    public long getETime() {
        return eTime;
    }

    public String getPlayName() {
        return playName;
    }

    public long getSTime() {
        return sTime;
    }

    public void setETime(long ETime) {
        this.eTime = ETime;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setSTime(long STime) {
        this.sTime = STime;
    }
}
