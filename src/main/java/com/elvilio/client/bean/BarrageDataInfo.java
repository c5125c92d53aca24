/*
 * Holds one public text value, the payload that BarrageResponseInfo carries in its data field.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class BarrageDataInfo implements Serializable {
    //弹幕内容
    public String text;

    @Override
    public String toString() {
        // A null text prints as text='null'.
        return "BarrageDataInfo{" +
                "text='" + text + '\'' +
                '}';
    }
}
