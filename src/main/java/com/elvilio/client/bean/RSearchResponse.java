/*
 * Wraps a command, a group mscid_s and an RSearchResponseData payload of Content results.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RSearchResponse implements Serializable {

    public String command;
    //群组mscid
    public String mscid_s;

    public RSearchResponseData data;

    public RSearchResponseData getData() {
        return data;
    }


}
