/*
 * Wraps a message string and an int code around one WscGetMsgInfo payload.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class WscGetMsgResponseInfo implements Serializable {

    public String message;
    public int code;
    public WscGetMsgInfo data;
}
