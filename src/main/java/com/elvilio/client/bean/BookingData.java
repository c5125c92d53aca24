/*
 * Carries a booking time string and a list of Content items, and is reached through
 * BookingResponse.getData().
 */
package com.elvilio.client.bean;

import com.elvilio.client.wsc.bean.Content;

import java.io.Serializable;
import java.util.List;

public class BookingData implements Serializable {

    public String bookingTime; //预约时间

    public List<Content> content;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object. It may
     * be null.
     */
    public List<Content> getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "BookingData{" +
                "content=" + content +
                ", bookingTime='" + bookingTime + '\'' +
                '}';
    }


}
