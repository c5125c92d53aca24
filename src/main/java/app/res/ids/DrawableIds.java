/*
 * Holds int id constants as public static final fields of a final class, so callers read them as
 * DrawableIds.name. Most fields are initialized inline with literal values and so are compile-time
 * constants. Eleven are declared blank and get their values in the static initializer at the end,
 * which the JVM runs once, when the class is first initialized. Every value starts with 0x7f08 and
 * no two fields share one; values mostly rise with declaration order but skip ranges between
 * groups.
 */
package app.res.ids;

public final class DrawableIds {
    /**
     * An inline literal makes this a constant variable in the Java sense: javac copies 0x7f080007
     * into every class that reads it and allows it as a switch case label, so changing the value
     * here has no effect on already compiled callers until they are recompiled too.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public final static int abc_action_bar_item_background_material  = 0x7f080008;
    public final static int abc_btn_borderless_material  = 0x7f080009;
    public final static int abc_btn_check_material  = 0x7f08000a;
    public final static int abc_btn_check_material_anim  = 0x7f08000b;
    public final static int abc_btn_check_to_on_mtrl_000  = 0x7f08000c;
    public final static int abc_btn_check_to_on_mtrl_015  = 0x7f08000d;
    public final static int abc_btn_colored_material  = 0x7f08000e;
    public final static int abc_btn_default_mtrl_shape = 0x7f08000f;
    public final static int abc_btn_radio_material = 0x7f080010;
    public final static int abc_btn_radio_material_anim = 0x7f080011;
    public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public final static int abc_cab_background_internal_bg = 0x7f080016;
    public final static int abc_cab_background_top_material = 0x7f080017;
    public final static int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public final static int abc_control_background_material = 0x7f080019;
    public final static int abc_dialog_material_background = 0x7f08001a;
    public final static int abc_edit_text_material = 0x7f08001b;
    public final static int abc_ic_ab_back_material = 0x7f08001c;
    public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public final static int abc_ic_clear_material = 0x7f08001e;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public final static int abc_ic_go_search_api_material = 0x7f080020;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public final static int abc_ic_menu_overflow_material = 0x7f080023;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public final static int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public final static int abc_ic_search_api_material = 0x7f080027;
    public final static int abc_ic_voice_search_api_material = 0x7f080028;
    public final static int abc_item_background_holo_dark = 0x7f080029;
    public final static int abc_item_background_holo_light = 0x7f08002a;
    public final static int abc_list_divider_material = 0x7f08002b;
    public final static int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public final static int abc_list_focused_holo = 0x7f08002d;
    public final static int abc_list_longpressed_holo = 0x7f08002e;
    public final static int abc_list_pressed_holo_dark = 0x7f08002f;
    public final static int abc_list_pressed_holo_light = 0x7f080030;
    public final static int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public final static int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public final static int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public final static int abc_list_selector_disabled_holo_light = 0x7f080034;
    public final static int abc_list_selector_holo_dark = 0x7f080035;
    public final static int abc_list_selector_holo_light = 0x7f080036;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public final static int abc_popup_background_mtrl_mult = 0x7f080038;
    public final static int abc_ratingbar_indicator_material = 0x7f080039;
    public final static int abc_ratingbar_material = 0x7f08003a;
    public final static int abc_ratingbar_small_material = 0x7f08003b;
    public final static int abc_scrubber_control_off_mtrl_alpha  = 0x7f08003c;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public final static int abc_scrubber_control_to_pressed_mtrl_005   = 0x7f08003e;
    public final static int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public final static int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public final static int abc_seekbar_thumb_material = 0x7f080041;
    public final static int abc_seekbar_tick_mark_material           = 0x7f080042;
    public final static int abc_seekbar_track_material  = 0x7f080043;
    public final static int abc_spinner_mtrl_am_alpha   = 0x7f080044;
    public final static int abc_spinner_textfield_background_material = 0x7f080045;
    /**
     * Values jump from 0x7f080045 to 0x7f080048, so 0x7f080046 and 0x7f080047 belong to no field
     * here; stepping from one id to the next by adding one does not work across such gaps.
     */
    public final static int abc_switch_thumb_material          = 0x7f080048;
    public final static int abc_switch_track_mtrl_alpha= 0x7f080049;
    public final static int abc_tab_indicator_material       = 0x7f08004a;
    public final static int abc_tab_indicator_mtrl_alpha= 0x7f08004b;
    public final static int abc_text_cursor_material   = 0x7f08004c;


    /**
     * Another skip: after abc_text_cursor_material at 0x7f08004c the next value is 0x7f080050,
     * leaving three values unnamed.
     */
    public final static int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public final static int abc_textfield_default_mtrl_alpha   = 0x7f080051;
    public final static int abc_textfield_search_activated_mtrl_alpha  = 0x7f080052;
    public final static int abc_textfield_search_default_mtrl_alpha    = 0x7f080053;
    public final static int abc_textfield_search_material = 0x7f080054;
    public final static int abc_vector_test   = 0x7f080055;
    /**
     * The btn_ group resumes at 0x7f08006b, a jump of 0x16 from abc_vector_test at 0x7f080055, and
     * runs without gaps to 0x7f080072.
     */
    public final static int btn_checkbox_checked_mtrl  = 0x7f08006b;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation    = 0x7f08006c;
    public final static int btn_checkbox_unchecked_mtrl    = 0x7f08006d;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006e;
    public final static int btn_radio_off_mtrl = 0x7f08006f;
    public final static int btn_radio_off_to_on_mtrl_animation = 0x7f080070;
    public final static int btn_radio_on_mtrl  = 0x7f080071;
    public final static int btn_radio_on_to_off_mtrl_animation = 0x7f080072;

    /**
     * Values 0x7f080073 through 0x7f080079 run without gaps, and the two blank fields below take
     * the next values, 0x7f08007a and 0x7f08007b, from the static initializer.
     */
    public final static int channel_item_select_bg = 0x7f080073;
    public final static int choose_style_btn_bg = 0x7f080074;
    public final static int choose_style_normal_bg = 0x7f080075;
    public final static int choose_style_sel_bg = 0x7f080076;
    public final static int choose_style_tab_btn_bg = 0x7f080077;
    public final static int choose_style_tab_sel_bg = 0x7f080078;
    public final static int choose_style_vip = 0x7f080079;
    /**
     * Declared blank final with no initializer, so this is not a compile-time constant: readers
     * load it from this class at run time, which triggers class initialization, and it cannot
     * appear as a switch case label or an annotation value. The compiler rejects the class unless
     * the static initializer assigns it exactly once.
     */
    public final static int common_error_icon;
    public final static int common_no_net_icon;
    /**
     * Values resume at 0x7f08008c after the blank pair above, skipping 0x7f08007c through
     * 0x7f08008b.
     */
    public final static int full_bg_bottom_gradient_seekbar_shadow = 0x7f08008c;
    public final static int full_bg_bottom_gradient_shadow = 0x7f08008d;
    public final static int full_bg_top_gradient_shadow = 0x7f08008e;
    public final static int full_loading_gradients_shape = 0x7f08008f;
    public final static int home_bg_app = 0x7f080090;
    public final static int home_head_title_selector = 0x7f080091;
    /**
     * A larger skip: home_head_title_selector ends at 0x7f080091 and this group starts at
     * 0x7f080103.
     */
    public final static int item_a_focus_selector = 0x7f080103;
    public final static int item_background_focus = 0x7f080104;
    public final static int label_vip = 0x7f080105;
    /**
     * The lb_ fields below form one gapless run of fifty values, 0x7f080106 through 0x7f080137, in
     * declaration order.
     */
    public final static int lb_action_bg = 0x7f080106;
    public final static int lb_action_bg_focused = 0x7f080107;
    public final static int lb_background = 0x7f080108;
    public final static int lb_card_foreground = 0x7f080109;
    public final static int lb_card_shadow_focused = 0x7f08010a;
    public final static int lb_card_shadow_normal = 0x7f08010b;
    public final static int lb_control_button_primary = 0x7f08010c;
    public final static int lb_control_button_secondary = 0x7f08010d;
    public final static int lb_headers_right_fading = 0x7f08010e;
    public final static int lb_ic_actions_right_arrow = 0x7f08010f;
    public final static int lb_ic_cc = 0x7f080110;
    public final static int lb_ic_fast_forward = 0x7f080111;
    public final static int lb_ic_fast_rewind = 0x7f080112;
    public final static int lb_ic_guidedactions_item_chevron = 0x7f080113;
    public final static int lb_ic_hq = 0x7f080114;
    public final static int lb_ic_in_app_search = 0x7f080115;
    public final static int lb_ic_loop = 0x7f080116;
    public final static int lb_ic_loop_one = 0x7f080117;
    public final static int lb_ic_more = 0x7f080118;
    public final static int lb_ic_nav_arrow = 0x7f080119;
    public final static int lb_ic_pause = 0x7f08011a;
    public final static int lb_ic_pip = 0x7f08011b;
    public final static int lb_ic_play = 0x7f08011c;
    public final static int lb_ic_play_fit = 0x7f08011d;
    public final static int lb_ic_playback_loop = 0x7f08011e;
    public final static int lb_ic_replay = 0x7f08011f;
    public final static int lb_ic_sad_cloud = 0x7f080120;
    public final static int lb_ic_search_mic = 0x7f080121;
    public final static int lb_ic_search_mic_out = 0x7f080122;
    public final static int lb_ic_shuffle = 0x7f080123;
    public final static int lb_ic_skip_next = 0x7f080124;
    public final static int lb_ic_skip_previous = 0x7f080125;
    public final static int lb_ic_stop = 0x7f080126;
    public final static int lb_ic_thumb_down = 0x7f080127;
    public final static int lb_ic_thumb_down_outline = 0x7f080128;
    public final static int lb_ic_thumb_up = 0x7f080129;
    public final static int lb_ic_thumb_up_outline = 0x7f08012a;
    public final static int lb_in_app_search_bg = 0x7f08012b;
    public final static int lb_in_app_search_shadow_focused = 0x7f08012c;
    public final static int lb_in_app_search_shadow_normal = 0x7f08012d;
    public final static int lb_onboarding_start_button_background = 0x7f08012e;
    public final static int lb_playback_now_playing_bar = 0x7f08012f;
    public final static int lb_playback_progress_bar = 0x7f080130;
    public final static int lb_search_orb = 0x7f080131;
    public final static int lb_selectable_item_rounded_rect = 0x7f080132;
    public final static int lb_speech_orb = 0x7f080133;
    public final static int lb_text_dot_one = 0x7f080134;
    public final static int lb_text_dot_one_small = 0x7f080135;
    public final static int lb_text_dot_two = 0x7f080136;
    public final static int lb_text_dot_two_small = 0x7f080137;
    /**
     * Twelve consecutive values follow, 0x7f080143 through 0x7f08014e, after a skip from
     * 0x7f080137.
     */
    public final static int notification_action_background = 0x7f080143;
    public final static int notification_bg = 0x7f080144;
    public final static int notification_bg_low = 0x7f080145;
    public final static int notification_bg_low_normal = 0x7f080146;
    public final static int notification_bg_low_pressed = 0x7f080147;
    public final static int notification_bg_normal = 0x7f080148;
    public final static int notification_bg_normal_pressed = 0x7f080149;
    public final static int notification_icon_background = 0x7f08014a;
    public final static int notification_template_icon_bg = 0x7f08014b;
    public final static int notification_template_icon_low_bg = 0x7f08014c;
    public final static int notification_tile_bg = 0x7f08014d;
    public final static int notify_panel_notification_icon_bg = 0x7f08014e;

    /**
     * Seven blank finals, this one through player_error_btn_bg, get their values in the static
     * initializer; like common_error_icon, they are read at run time rather than inlined into
     * callers, so they cannot serve as switch case labels.
     */
    public final static int play_error_icon;
    public final static int play_no_netwok_icon;
    public final static int play_paused_icon;
    public final static int play_playing_icon;
    public final static int play_setting_icon_sel_focus;
    public final static int play_setting_icon_sel_normal;
    /**
     * This field and play_error_btn_bg on the next line are separate fields with separate values,
     * 0x7f0801ae and 0x7f0801a2, so choosing by a near-identical name yields a different id.
     */
    public final static int player_error_btn_bg;
    /**
     * Sorted by value, this area reads 0x7f0801a2 to 0x7f0801a4 inline here, 0x7f0801a5 to
     * 0x7f0801aa from the static initializer, 0x7f0801ab to 0x7f0801ad inline, then 0x7f0801ae
     * from the static initializer again, so inline and static-block values interleave without
     * colliding.
     */
    public final static int play_error_btn_bg = 0x7f0801a2;
    public final static int play_error_btn_bg_focus = 0x7f0801a3;
    public final static int play_error_btn_bg_normal = 0x7f0801a4;
    public final static int play_setting_item_normal_bg = 0x7f0801ac;
    public final static int play_setting_item_select_bg = 0x7f0801ad;
    /**
     * Declared after the two fields above yet holds the smaller value 0x7f0801ab; field order in
     * this class does not follow value order.
     */
    public final static int play_setting_item_bg_selector = 0x7f0801ab;
    /**
     * From here to view_toast_bg the values rise with gaps: 0x7f0801af, 0x7f0801b1, 0x7f0801ba,
     * 0x7f0801bf, 0x7f0801c0.
     */
    public final static int round_shadow_bg = 0x7f0801af;
    public final static int seekbar_thumb_bg = 0x7f0801b1;
    public final static int shape_base_progress = 0x7f0801ba;
    public final static int small_bg_sport_bottom_shadow = 0x7f0801bf;
    public final static int tab_foc = 0x7f0801c0;
    /**
     * These two take 0x7f0801c2 and 0x7f0801c3, leaving 0x7f0801c1 between them and tab_foc
     * unnamed.
     */
    public final static int tooltip_frame_dark = 0x7f0801c2;
    public final static int tooltip_frame_light = 0x7f0801c3;
    /**
     * At 0x7f0801dd this is the last inline value before the zz_ runs, which start one higher at
     * 0x7f0801de.
     */
    public final static int view_toast_bg = 0x7f0801dd;

    /**
     * Blank final set to 0x7f0801f0 in the static initializer, the value right after
     * zz_play_forward_17, so the list id sits just past the end of its numbered run.
     */
    public final static int zz_play_forward_list;
    /**
     * Eighteen consecutive values, zz_play_forward_00 at 0x7f0801de to zz_play_forward_17 at
     * 0x7f0801ef; for example zz_play_forward_05 is 0x7f0801de plus 5, which is 0x7f0801e3.
     */
    public final static int zz_play_forward_00 = 0x7f0801de;
    public final static int zz_play_forward_01 = 0x7f0801df;
    public final static int zz_play_forward_02 = 0x7f0801e0;
    public final static int zz_play_forward_03 = 0x7f0801e1;
    public final static int zz_play_forward_04 = 0x7f0801e2;
    public final static int zz_play_forward_05 = 0x7f0801e3;
    public final static int zz_play_forward_06 = 0x7f0801e4;
    public final static int zz_play_forward_07 = 0x7f0801e5;
    public final static int zz_play_forward_08 = 0x7f0801e6;
    public final static int zz_play_forward_09 = 0x7f0801e7;
    public final static int zz_play_forward_10 = 0x7f0801e8;
    public final static int zz_play_forward_11 = 0x7f0801e9;
    public final static int zz_play_forward_12 = 0x7f0801ea;
    public final static int zz_play_forward_13 = 0x7f0801eb;
    public final static int zz_play_forward_14 = 0x7f0801ec;
    public final static int zz_play_forward_15 = 0x7f0801ed;
    public final static int zz_play_forward_16 = 0x7f0801ee;
    public final static int zz_play_forward_17 = 0x7f0801ef;
    /**
     * Thirty-two consecutive values, 0x7f0801f1 for 00000 through 0x7f080210 for 00031, directly
     * after the forward list id.
     */
    public final static int zz_play_loading_00000 = 0x7f0801f1;
    public final static int zz_play_loading_00001 = 0x7f0801f2;
    public final static int zz_play_loading_00002 = 0x7f0801f3;
    public final static int zz_play_loading_00003 = 0x7f0801f4;
    public final static int zz_play_loading_00004 = 0x7f0801f5;
    public final static int zz_play_loading_00005 = 0x7f0801f6;
    public final static int zz_play_loading_00006 = 0x7f0801f7;
    public final static int zz_play_loading_00007 = 0x7f0801f8;
    public final static int zz_play_loading_00008 = 0x7f0801f9;
    public final static int zz_play_loading_00009 = 0x7f0801fa;
    public final static int zz_play_loading_00010 = 0x7f0801fb;
    public final static int zz_play_loading_00011 = 0x7f0801fc;
    public final static int zz_play_loading_00012 = 0x7f0801fd;
    public final static int zz_play_loading_00013 = 0x7f0801fe;
    public final static int zz_play_loading_00014 = 0x7f0801ff;
    public final static int zz_play_loading_00015 = 0x7f080200;
    public final static int zz_play_loading_00016 = 0x7f080201;
    public final static int zz_play_loading_00017 = 0x7f080202;
    public final static int zz_play_loading_00018 = 0x7f080203;
    public final static int zz_play_loading_00019 = 0x7f080204;
    public final static int zz_play_loading_00020 = 0x7f080205;
    public final static int zz_play_loading_00021 = 0x7f080206;
    public final static int zz_play_loading_00022 = 0x7f080207;
    public final static int zz_play_loading_00023 = 0x7f080208;
    public final static int zz_play_loading_00024 = 0x7f080209;
    public final static int zz_play_loading_00025 = 0x7f08020a;
    public final static int zz_play_loading_00026 = 0x7f08020b;
    public final static int zz_play_loading_00027 = 0x7f08020c;
    public final static int zz_play_loading_00028 = 0x7f08020d;
    public final static int zz_play_loading_00029 = 0x7f08020e;
    public final static int zz_play_loading_00030 = 0x7f08020f;
    public final static int zz_play_loading_00031 = 0x7f080210;
    /**
     * Unlike the forward and rewind list fields, this one is initialized inline, so it is a
     * compile-time constant that gets inlined into callers; it takes 0x7f080211, the value right
     * after zz_play_loading_00031.
     */
    public final static int zz_play_loading_list = 0x7f080211;

    /**
     * Blank final, assigned 0x7f080224 in the static initializer, one past zz_play_rewind_17.
     */
    public final static int zz_play_rewind_list;
    /**
     * Eighteen consecutive values again, 0x7f080212 through 0x7f080223, starting right after
     * zz_play_loading_list.
     */
    public final static int zz_play_rewind_00 = 0x7f080212;
    public final static int zz_play_rewind_01 = 0x7f080213;
    public final static int zz_play_rewind_02 = 0x7f080214;
    public final static int zz_play_rewind_03 = 0x7f080215;
    public final static int zz_play_rewind_04 = 0x7f080216;
    public final static int zz_play_rewind_05 = 0x7f080217;
    public final static int zz_play_rewind_06 = 0x7f080218;
    public final static int zz_play_rewind_07 = 0x7f080219;
    public final static int zz_play_rewind_08 = 0x7f08021a;
    public final static int zz_play_rewind_09 = 0x7f08021b;
    public final static int zz_play_rewind_10 = 0x7f08021c;
    public final static int zz_play_rewind_11 = 0x7f08021d;
    public final static int zz_play_rewind_12 = 0x7f08021e;
    public final static int zz_play_rewind_13 = 0x7f08021f;
    public final static int zz_play_rewind_14 = 0x7f080220;
    public final static int zz_play_rewind_15 = 0x7f080221;
    public final static int zz_play_rewind_16 = 0x7f080222;
    public final static int zz_play_rewind_17 = 0x7f080223;

    static {
        // Runs once during class initialization, before any read of these fields completes, and
        // assigns all eleven blank finals above; dropping an assignment or adding a second one for
        // the same field makes the class fail to compile.
        common_error_icon = 0x7f08007a;
        common_no_net_icon = 0x7f08007b;
        play_error_icon = 0x7f0801a5;
        play_no_netwok_icon = 0x7f0801a6;
        play_paused_icon = 0x7f0801a7;
        play_playing_icon = 0x7f0801a8;
        play_setting_icon_sel_focus = 0x7f0801a9;
        play_setting_icon_sel_normal = 0x7f0801aa;
        player_error_btn_bg = 0x7f0801ae;
        // Both list ids follow the last numbered entry of their run: 0x7f0801f0 after 0x7f0801ef,
        // and 0x7f080224 after 0x7f080223.
        zz_play_forward_list = 0x7f0801f0;
        zz_play_rewind_list = 0x7f080224;
    }

}
