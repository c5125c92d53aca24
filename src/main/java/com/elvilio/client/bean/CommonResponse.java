/*
 * Holds a code and msg pair as strings. code is text, so compare it with equals rather than ==.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class CommonResponse implements Serializable {

    public String code;
    public String msg;

    @Override
    public String toString() {
        return "CommonResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
