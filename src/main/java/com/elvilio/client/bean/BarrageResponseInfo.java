/*
 * Pairs a command string with a BarrageDataInfo payload. Both are public fields and stay null
 * until set.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

/**
 * 弹幕返回
 */

public class BarrageResponseInfo implements Serializable {
    //弹幕指令
    public String command;
    //弹幕参数
    public BarrageDataInfo data;

    @Override
    public String toString() {
        // Concatenation calls data's own toString, so a null payload prints as data=null.
        return "BarrageResponseInfo{" +
                "command='" + command + '\'' +
                ", data=" + data +
                '}';
    }
}
