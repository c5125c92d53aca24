/*
 * Re-exposes the R.string ids of the player's texts under the same names, so player code can use
 * app.res.ids.PlayerStringIds instead of importing the app's R class. Each value is a resource id,
 * not the text itself. It becomes a string through Context.getString or a view's setText(int).
 */
package app.res.ids;

import com.calnolor.AIConstructionSite.R;

/**
 * Player string ids, by resource name.
 */
public final class PlayerStringIds {
    /**
     * Fields are kept in alphabetical order by name, the same names as in R.string. Each must name
     * an existing string resource, so renaming or removing a resource makes its line here fail to
     * compile rather than fail at run time.
     */
    public static final int forward_out_remaining_time_length = R.string.forward_out_remaining_time_length;
    public static final int forward_position_near_end = R.string.forward_position_near_end;
    public static final int full_play_total_duration = R.string.full_play_total_duration;
    /**
     * live_status_finish_str and live_status_not_start_str are two separate ids. Nothing here
     * links either one to a live state; the caller picks which to show.
     */
    public static final int live_status_finish_str = R.string.live_status_finish_str;
    public static final int live_status_not_start_str = R.string.live_status_not_start_str;
    public static final int out_volume_range = R.string.out_volume_range;
    public static final int play_definition_dolby_extra_txt = R.string.play_definition_dolby_extra_txt;
    public static final int play_error_error_code_start = R.string.play_error_error_code_start;
    public static final int play_error_error_msg = R.string.play_error_error_msg;
    public static final int play_error_network_msg = R.string.play_error_network_msg;
    public static final int play_error_type_auth_fail_tips = R.string.play_error_type_auth_fail_tips;
    public static final int play_error_type_other_tips = R.string.play_error_type_other_tips;
    public static final int play_error_type_player_tips = R.string.play_error_type_player_tips;
    public static final int play_guide_dpad_down = R.string.play_guide_dpad_down;
    public static final int play_loading_title_start = R.string.play_loading_title_start;
    /**
     * The play_menu_definition_* labels are in alphabetical, not quality, order (2k, 4k, blue_ray,
     * hd, hdr, real_4k, sd, super, unknown). Code must not map a definition to a label by its
     * position in this list.
     */
    public static final int play_menu_definition_2k = R.string.play_menu_definition_2k;
    public static final int play_menu_definition_4k = R.string.play_menu_definition_4k;
    public static final int play_menu_definition_blue_ray = R.string.play_menu_definition_blue_ray;
    public static final int play_menu_definition_hd = R.string.play_menu_definition_hd;
    public static final int play_menu_definition_hdr = R.string.play_menu_definition_hdr;
    public static final int play_menu_definition_real_4k = R.string.play_menu_definition_real_4k;
    public static final int play_menu_definition_sd = R.string.play_menu_definition_sd;
    public static final int play_menu_definition_super = R.string.play_menu_definition_super;
    public static final int play_menu_definition_unknown = R.string.play_menu_definition_unknown;
    public static final int play_setting_3d_setting = R.string.play_setting_3d_setting;
    public static final int play_setting_audio_dolby = R.string.play_setting_audio_dolby;
    public static final int play_setting_audio_original = R.string.play_setting_audio_original;
    public static final int play_setting_btn_audio_effect = R.string.play_setting_btn_audio_effect;
    public static final int play_setting_btn_definition = R.string.play_setting_btn_definition;
    public static final int play_setting_btn_definition_live = R.string.play_setting_btn_definition_live;
    public static final int play_setting_btn_others_setting = R.string.play_setting_btn_others_setting;
    public static final int play_setting_btn_play_speed = R.string.play_setting_btn_play_speed;
    public static final int play_setting_btn_same_screen = R.string.play_setting_btn_same_screen;
    public static final int play_setting_btn_series = R.string.play_setting_btn_series;
    public static final int play_setting_live_commentary = R.string.play_setting_live_commentary;
    public static final int play_setting_live_event = R.string.play_setting_live_event;
    public static final int play_setting_live_event_data = R.string.play_setting_live_event_data;
    public static final int play_setting_proportion_fill = R.string.play_setting_proportion_fill;
    public static final int play_setting_proportion_keep = R.string.play_setting_proportion_keep;
    /**
     * The three skip_title ids (close, open, tail) are separate resources, each looked up by its
     * own id.
     */
    public static final int play_setting_skip_title_close = R.string.play_setting_skip_title_close;
    public static final int play_setting_skip_title_open = R.string.play_setting_skip_title_open;
    public static final int play_setting_skip_title_tail = R.string.play_setting_skip_title_tail;
    public static final int play_setting_video_aspect_ratio = R.string.play_setting_video_aspect_ratio;
    public static final int play_setting_visual_angle = R.string.play_setting_visual_angle;
    public static final int play_tips_ok_key_tips = R.string.play_tips_ok_key_tips;
    /**
     * Last constant. New ids go in at their alphabetical place, not at the end, so the list can
     * still be checked against R.string by name.
     */
    public static final int play_toast_play_next_episode = R.string.play_toast_play_next_episode;
}
