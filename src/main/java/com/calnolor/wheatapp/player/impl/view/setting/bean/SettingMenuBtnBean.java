/*
 * Data holder for one button in the player settings menu: a title, its position as an index, and
 * the style that picks which settings group the button opens.
 */
package com.calnolor.wheatapp.player.impl.view.setting.bean;

import app.common.util.CommonUtils;
import app.res.ids.PlayerStringIds;

public class SettingMenuBtnBean {
    /**
     * Each constant resolves its label through CommonUtils.getResString once, when the enum class
     * is first initialized, so displayName keeps that text even if the app's resources change
     * later.
     */
    public enum MenuBtnStyle {
        SERIES(CommonUtils.getResString(PlayerStringIds.play_setting_btn_series)),
        DEFINITION(CommonUtils.getResString(PlayerStringIds.play_setting_btn_definition)),
        PLAY_SPEED(CommonUtils.getResString(PlayerStringIds.play_setting_btn_play_speed)),
        AUDIO_EFFECT(CommonUtils.getResString(PlayerStringIds.play_setting_btn_audio_effect)),
        SAME_SCREEN(CommonUtils.getResString(PlayerStringIds.play_setting_btn_same_screen)),
        OTHERS_SETTING(CommonUtils.getResString(PlayerStringIds.play_setting_btn_others_setting)),
        LIVE_VISUAL_ANGLE(CommonUtils.getResString(PlayerStringIds.play_setting_visual_angle)),
        LIVE_COMMENTARY(CommonUtils.getResString(PlayerStringIds.play_setting_live_commentary)),
        LIVE_EVENT(CommonUtils.getResString(PlayerStringIds.play_setting_live_event));

        public final String displayName;

        MenuBtnStyle(String displayName) {
            this.displayName = displayName;
        }
    }

    /***
     * 菜单名称
     */
    public String title;

    /***
     * 菜单下标
     */
    public int index;

    /***
     * 展示类型
     */
    public MenuBtnStyle style;
}
