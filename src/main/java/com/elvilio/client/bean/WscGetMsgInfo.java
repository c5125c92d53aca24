/*
 * Holds one message: sender and target ids, group id, an int cmd, a task id, content and a
 * burnAfterReading flag.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class WscGetMsgInfo implements Serializable {

    public String sourceUserId;
    public String groupId;
    public int cmd;
    public boolean burnAfterReading;
    public String taskId;
    public String targetUserId;
    public String content;
}
