/*
 * Pairs a command with an RCustomStatusData payload. toString nests the payload's own toString
 * output.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class RCustomStatusResponse implements Serializable {

    public RCustomStatusData data;
    public String command;

    /**
     * Returns the field as it is, which may be null.
     */
    public RCustomStatusData getData() {
        return data;
    }


    @Override
    public String toString() {
        return "RCustomStatusResponse{" +
                "data=" + data +
                ", command='" + command + '\'' +
                '}';
    }
}
