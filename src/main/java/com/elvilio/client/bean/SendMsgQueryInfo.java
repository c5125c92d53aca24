/*
 * Pairs a Runnable with a SendCallback in two public fields, both null until set.
 */
package com.elvilio.client.bean;

import app.multiscreen.callback.SendCallback;

import java.io.Serializable;

public class SendMsgQueryInfo implements Serializable {
    public Runnable runnable;
    public SendCallback sendMsgListern;
}
