/*
 * Wraps a command, a group mscid_s and an RPullResponseData that holds a list of Content.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RPullResponse implements Serializable {

    public String command;
    //群组mscid
    public String mscid_s;
    public RPullResponseData data;

    public RPullResponseData getData() {
        return data;
    }


}
