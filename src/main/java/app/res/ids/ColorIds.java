/*
 * Re-exports five colour resource ids from the app's R class for the player menus.
 */
package app.res.ids;

import com.calnolor.AIConstructionSite.R;

/**
 * Colour ids of the player menus, by resource name.
 */
public final class ColorIds {
    /**
     * These are resource ids, not colour values; they must be resolved through Resources before
     * use.
     */
    public static final int colorTextDetailPlay = R.color.colorTextDetailPlay;
    public static final int colorTextDetailWhite = R.color.colorTextDetailWhite;
    public static final int play_setting_menu_btn_txt_focus = R.color.play_setting_menu_btn_txt_focus;
    public static final int play_setting_menu_btn_txt_normal = R.color.play_setting_menu_btn_txt_normal;
    public static final int play_setting_menu_btn_txt_select = R.color.play_setting_menu_btn_txt_select;
}
