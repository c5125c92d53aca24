/*
 * Holds one command message as public fields: the strings cg, command, action, code, msg and
 * s_msid, an int isBindBefore, a custom parameter with its int type, and a nested WssConfigInfo.
 * Getters exist only for command, action, code, msg, customParam and customInfoType. Callers read
 * the other fields directly.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class WssCommondInfo implements Serializable {


    public String cg;
    public String command;
    public String action;
    public String code;
    public String msg;
    public String s_msid;
    /**
     * An int, not a boolean, that is 0 when never set.
     */
    public int isBindBefore;
    public String customParam;
    public int customInfoType;
    public WssConfigInfo config;

    public String getCommand() {
        return command;
    }

    public String getAction() {
        return action;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }


    public String getCustomParam() {
        return customParam;
    }

    public int getCustomInfoType() {
        return customInfoType;
    }

    @Override
    public String toString() {
        // config prints through WssConfigInfo.toString, or as null when it is absent.
        return "WssCommondInfo{" +
                "cg='" + cg + '\'' +
                ", command='" + command + '\'' +
                ", action='" + action + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", s_msid='" + s_msid + '\'' +
                ", isBindBefore=" + isBindBefore +
                ", customParam='" + customParam + '\'' +
                ", customInfoType=" + customInfoType +
                ", config=" + config +
                '}';
    }
}
