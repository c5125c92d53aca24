/*
 * Wraps a command string and an mscid_s string around one BookingData payload.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class BookingResponse implements Serializable {

    public String command;
    public String mscid_s;

    public BookingData data;

    /**
     * Returns the field as it is and may give null, so check it before calling
     * getData().getContent().
     */
    public BookingData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BookingResponse{" +
                "command='" + command + '\'' +
                ", mscid_s='" + mscid_s + '\'' +
                ", data=" + data +
                '}';
    }


}
