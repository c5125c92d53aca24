/*
 * Pairs a command with a raw string payload. Here data stays plain text rather than a nested bean.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class CustomDataSendResponse implements Serializable {

    public String command;
    public String data;

    /**
     * Returns the stored string, or null if it was never set.
     */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CustomDataSendResponse{" +
                "command='" + command + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
