/*
 * Holds one search text string, the payload of SearchResponse. It stays null until set.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class SearchData implements Serializable {

    public String text;

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "SearchData{" +
                "text='" + text + '\'' +
                '}';
    }
}
