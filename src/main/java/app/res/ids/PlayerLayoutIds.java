/*
 * Re-exports player layout resource ids from the app's R class so player code can inflate them
 * through this class. Each field keeps its resource's name, so renaming a layout means renaming
 * the matching field here.
 */
package app.res.ids;

import com.calnolor.AIConstructionSite.R;

/**
 * Player layout ids, by resource name.
 */
public final class PlayerLayoutIds {
    /**
     * Paired full and small layouts for the error view. The loading layouts below come in the same
     * pair.
     */
    public static final int custom_layout_player_error_view_full = R.layout.custom_layout_player_error_view_full;
    public static final int custom_layout_player_error_view_small = R.layout.custom_layout_player_error_view_small;
    public static final int custom_layout_player_loading_full = R.layout.custom_layout_player_loading_full;
    public static final int custom_layout_player_loading_small = R.layout.custom_layout_player_loading_small;
    public static final int custom_layout_player_seekbar_full = R.layout.custom_layout_player_seekbar_full;
    public static final int custom_layout_player_setting_view = R.layout.custom_layout_player_setting_view;
    public static final int custom_layout_player_toast_full = R.layout.custom_layout_player_toast_full;
    /**
     * The four item_ layouts are for single list entries rather than whole views.
     */
    public static final int item_default_choose_style = R.layout.item_default_choose_style;
    public static final int item_tv_choose_style = R.layout.item_tv_choose_style;
    public static final int item_tv_tab_style = R.layout.item_tv_tab_style;
    public static final int item_variety_choose_style = R.layout.item_variety_choose_style;
    /**
     * Info view layouts: a full base, a phone variant of it, and two small ones.
     */
    public static final int layout_player_info_view_full_base = R.layout.layout_player_info_view_full_base;
    public static final int layout_player_info_view_full_base_phone = R.layout.layout_player_info_view_full_base_phone;
    public static final int layout_player_info_view_small_album_short = R.layout.layout_player_info_view_small_album_short;
    public static final int layout_player_info_view_small_base = R.layout.layout_player_info_view_small_base;
    /**
     * The two present_ layouts are the setting panel's base layout and its menu button.
     */
    public static final int present_layout_setting_base = R.layout.present_layout_setting_base;
    public static final int present_layout_setting_menu_btn = R.layout.present_layout_setting_menu_btn;
}
