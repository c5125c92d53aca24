/*
 * Holds a single int callBackStatus, which is 0 until it is set.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class CallBackCheck implements Serializable {

    public int callBackStatus;

    @Override
    public String toString() {
        return "CallBackCheck{" +
                "callBackStatus=" + callBackStatus +
                '}';
    }
}
