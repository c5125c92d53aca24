/*
 * Pairs a command with an RPlayerStatusData payload that is read through getData().
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RPlayerStatusResponse implements Serializable {

    public RPlayerStatusData data;
    public String command;

    public RPlayerStatusData getData() {
        return data;
    }


}
