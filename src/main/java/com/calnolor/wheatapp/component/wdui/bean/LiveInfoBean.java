/*
 * Holds only the LiveType enum: IPTV, sports live or live show.
 */
package com.calnolor.wheatapp.component.wdui.bean;

public class LiveInfoBean {

    public enum LiveType{
        IPTV,
        SPORT_LIVE,
        LIVE_SHOW
    }
}
