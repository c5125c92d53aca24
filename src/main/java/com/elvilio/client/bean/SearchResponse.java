/*
 * Pairs a command with a SearchData payload.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class SearchResponse implements Serializable {

    public String command;
    public SearchData data;

    /**
     * Returns the payload or null, so getData().getText() needs a null check first.
     */
    public SearchData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SearchResponse{" +
                "command='" + command + '\'' +
                ", data=" + data +
                '}';
    }
}
