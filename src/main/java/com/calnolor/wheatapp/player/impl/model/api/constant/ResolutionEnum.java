/*
 * Pairs each playback definition with an integer code from 0 to 8 and a display label read from
 * string resources. Because enum constants are built when the class is first initialized, every
 * label is looked up once at that moment and never refreshed. fromValue() turns a stored code back
 * into a constant.
 */
package com.calnolor.wheatapp.player.impl.model.api.constant;

import app.res.ids.PlayerStringIds;
import app.common.util.CommonUtils;

public enum ResolutionEnum {
    /*未知*/
    UNKNOWN(0, CommonUtils.getResString(PlayerStringIds.play_menu_definition_unknown)),
    /*标清*/
    SD(1, CommonUtils.getResString(PlayerStringIds.play_menu_definition_sd)),
    /*高清*/
    HD(2, CommonUtils.getResString(PlayerStringIds.play_menu_definition_hd)),
    /*超清*/
    SUPER(3, CommonUtils.getResString(PlayerStringIds.play_menu_definition_super)),
    /*蓝光*/
    BLUE_RAY(4, CommonUtils.getResString(PlayerStringIds.play_menu_definition_blue_ray)),
    /*2K*/
    RES_2K(5, CommonUtils.getResString(PlayerStringIds.play_menu_definition_2k)),
    /*4K*/
    RES_4K(6, CommonUtils.getResString(PlayerStringIds.play_menu_definition_4k)),
    /*HDR*/
    RES_HDR(7, CommonUtils.getResString(PlayerStringIds.play_menu_definition_hdr)),
    /*超高清*/
    RES_REAL_4K(8, CommonUtils.getResString(PlayerStringIds.play_menu_definition_real_4k));

    /**
     * Fixed at class initialization, so it stays in whatever resource language was active then,
     * even if the locale changes later.
     */
    public final String valueStr;
    public final int valueInt;

    ResolutionEnum(int intValue, String strValue) {
        valueInt = intValue;
        valueStr = strValue;
    }

    /**
     * Linear search over all constants comparing valueInt; an unmatched code such as 9 or -1
     * returns null, not UNKNOWN, so callers must handle null.
     */
    public static ResolutionEnum fromValue(int value) {
        ResolutionEnum[] resolutions = values();
        if (resolutions == null || resolutions.length == 0) {
            return null;
        }
        for (ResolutionEnum resolution : resolutions) {
            if (resolution.valueInt == value) {
                return resolution;
            }
        }
        return null;
    }
}
