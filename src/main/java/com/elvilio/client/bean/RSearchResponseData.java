/*
 * Holds search results as a list of Content.
 */
package com.elvilio.client.bean;

import com.elvilio.client.wsc.bean.Content;

import java.io.Serializable;
import java.util.List;

public class RSearchResponseData implements Serializable {

    //视频内容
    public List<Content> content;

    /**
     * Returns the stored list itself rather than a copy, or null if no results were set.
     */
    public List<Content> getContent() {
        return content;
    }


    @Override
    public String toString() {
        return "RSearchResponseData{" +
                "content=" + content +
                '}';
    }
}
