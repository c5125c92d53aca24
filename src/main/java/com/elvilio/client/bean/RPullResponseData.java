/*
 * Holds a pulled list of Content items.
 */
package com.elvilio.client.bean;

import com.elvilio.client.wsc.bean.Content;

import java.io.Serializable;
import java.util.List;

public class RPullResponseData implements Serializable {

    public List<Content> content; //歌单内容

    /**
     * Returns the stored list itself, so it may be null and edits through it change this object.
     */
    public List<Content> getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "RPullResponseData{" +
                "content=" + content +
                '}';
    }

}
