/*
 * Holds a list of untyped Object entries, so callers must inspect or cast each item themselves.
 */
package com.elvilio.client.bean;

import java.io.Serializable;
import java.util.List;

public class PushDataResponseData implements Serializable {

    public List<Object> file;

    /**
     * Returns the stored list itself rather than a copy. It may be null.
     */
    public List<Object> getFile() {
        return file;
    }

    @Override
    public String toString() {
        return "SendApkResponseData{" +
                "file=" + file +
                '}';
    }


}
