/*
 * Holds session-end report values (end timestamp, duration, a suspend flag defaulting to 0, and
 * passbyDuration defaulting to "0") as plain fields on a String-keyed HashMap that is also
 * ReportData. toString prints only these four fields, never the map's entries.
 */
package com.valrerex.analitics.domain;

import app.analytics.data.ReportData;

import java.util.HashMap;

public class SessionEndBean extends HashMap<String,String> implements ReportData {
    /**
     * 会话结束时间戳
     */
    public String endTs;
    /**
     * 会话持续时间
     */
    public String duration;

    /**
     * 当前会话恢复标记位
     */
    public int sessionSuspend =0;

    /**
     * 当前会话有效时长
     */
    public String passbyDuration ="0";

    @Override
    public String toString() {
        return "SessionEndBean{" +
                "endTs='" + endTs + '\'' +
                ", duration='" + duration + '\'' +
                ", sessionSuspend='" + sessionSuspend + '\'' +
                ", passbyDuration='" + passbyDuration + '\'' +
                '}';
    }
}
