/*
 * Lists talk states covering recording, device connection progress and WebSocket setup, each
 * paired with a numeric code and a display message.
 */
package com.calnolor.wdintercom.api;

/**
 * 语音状态
 */
public enum ETalkState{
    TALKSTATE_SUCCESS(0,"录音中"),
    TALKSTATE_FAIL_CONNECT_NOT(1,"设备未连接"),
    TALKSTATE_FAIL_CONNECT_FAIL(2,"设备连接失败"),
    TALKSTATE_FAIL_CONNECT_ING(3,"设备连接中"),
    TALKSTATE_CONNECT_SUCCESS(4,"设备连接成功"),
    TALKSTATE_FAIL_WS_FAIL(5,"WS建立失败"),
    TALKSTATE_FAIL_WS_CLOSED(6,"WS建立关闭"),
    TALKSTATE_WS_SUCCESS(7,"WS建立成功"),
    TALKSTATE_FAIL(8,"录音失败");

    /**
     * Codes run 0 to 8 in declaration order, so each code equals the constant's ordinal, e.g.
     * TALKSTATE_WS_SUCCESS is 7.
     */
    public int code;
    public String msg;

    ETalkState(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
