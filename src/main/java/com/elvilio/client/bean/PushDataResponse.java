/*
 * Wraps a command, a group mscid_s and a PushDataResponseData payload whose file list holds
 * untyped entries.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class PushDataResponse implements Serializable {

    public String command;
    //群组mscid
    public String mscid_s;

    public PushDataResponseData data;

    /**
     * Returns the payload field itself, or null when no payload was set.
     */
    public PushDataResponseData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SendApkResponse{" +
                "command='" + command + '\'' +
                ", mscid_s='" + mscid_s + '\'' +
                ", data=" + data +
                '}';
    }


}
