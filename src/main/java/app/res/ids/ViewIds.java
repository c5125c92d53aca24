/*
 * Holds a flat table of named int identifiers, one public static final field each, with no methods
 * and no instance state. Most fields are constant variables set in their declarations, so javac
 * copies their values into any class that reads them. The rest are blank finals assigned once in
 * the static block at the end, so reading one initializes this class and yields the value at run
 * time. Throughout the listing the values rise with the field names in character-code order and
 * skip some numbers, and no field changes after initialization.
 */
package app.res.ids;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Any instance carries
 * nothing, because every field is static and all reads go through the class.
 */
public final class ViewIds {
  /**
   * This is the smallest value in the table and wrap_content, 2131362894, is the largest, a span
   * of 1077. All values are positive and well below Integer.MAX_VALUE, so adding small offsets to
   * them cannot overflow. A class that reads a constant field like this one keeps the value
   * compiled into it until that class is recompiled.
   */
  public static final int accessibility_action_clickable_span = 2131361817;
  
  public static final int accessibility_custom_action_0 = 2131361818;
  
  public static final int accessibility_custom_action_1 = 2131361819;
  
  /**
   * Values follow string order, not numeric order. The name ending in _1 is a prefix of this one,
   * so it sorts first (2131361819). This field takes the next value, 2131361820, and the names
   * ending _11 through _19 follow before _2.
   */
  public static final int accessibility_custom_action_10 = 2131361820;
  
  public static final int accessibility_custom_action_11 = 2131361821;
  
  public static final int accessibility_custom_action_12 = 2131361822;
  
  public static final int accessibility_custom_action_13 = 2131361823;
  
  public static final int accessibility_custom_action_14 = 2131361824;
  
  public static final int accessibility_custom_action_15 = 2131361825;
  
  public static final int accessibility_custom_action_16 = 2131361826;
  
  public static final int accessibility_custom_action_17 = 2131361827;
  
  public static final int accessibility_custom_action_18 = 2131361828;
  
  public static final int accessibility_custom_action_19 = 2131361829;
  
  /**
   * The single-digit name _2 gets 2131361830 only after _19 has taken 2131361829, because the
   * character '2' sorts after "19". A new numbered entry therefore lands at its string position.
   */
  public static final int accessibility_custom_action_2 = 2131361830;
  
  public static final int accessibility_custom_action_20 = 2131361831;
  
  public static final int accessibility_custom_action_21 = 2131361832;
  
  public static final int accessibility_custom_action_22 = 2131361833;
  
  public static final int accessibility_custom_action_23 = 2131361834;
  
  public static final int accessibility_custom_action_24 = 2131361835;
  
  public static final int accessibility_custom_action_25 = 2131361836;
  
  public static final int accessibility_custom_action_26 = 2131361837;
  
  public static final int accessibility_custom_action_27 = 2131361838;
  
  public static final int accessibility_custom_action_28 = 2131361839;
  
  public static final int accessibility_custom_action_29 = 2131361840;
  
  public static final int accessibility_custom_action_3 = 2131361841;
  
  public static final int accessibility_custom_action_30 = 2131361842;
  
  public static final int accessibility_custom_action_31 = 2131361843;
  
  public static final int accessibility_custom_action_4 = 2131361844;
  
  public static final int accessibility_custom_action_5 = 2131361845;
  
  public static final int accessibility_custom_action_6 = 2131361846;
  
  public static final int accessibility_custom_action_7 = 2131361847;
  
  public static final int accessibility_custom_action_8 = 2131361848;
  
  public static final int accessibility_custom_action_9 = 2131361849;
  
  /**
   * Digits sort before uppercase letters, which sort before the underscore. So action0
   * (2131361850), actionIcon (2131361851) and action_bar (2131361852) take three consecutive
   * values in that order.
   */
  public static final int action0 = 2131361850;
  
  public static final int actionIcon = 2131361851;
  
  public static final int action_bar = 2131361852;
  
  public static final int action_bar_activity_content = 2131361853;
  
  public static final int action_bar_container = 2131361854;
  
  public static final int action_bar_root = 2131361855;
  
  public static final int action_bar_spinner = 2131361856;
  
  public static final int action_bar_subtitle = 2131361857;
  
  public static final int action_bar_title = 2131361858;
  
  public static final int action_container = 2131361859;
  
  public static final int action_context_bar = 2131361860;
  
  public static final int action_divider = 2131361861;
  
  public static final int action_fragment = 2131361862;
  
  public static final int action_fragment_background = 2131361863;
  
  public static final int action_fragment_root = 2131361864;
  
  public static final int action_image = 2131361865;
  
  public static final int action_menu_divider = 2131361866;
  
  public static final int action_menu_presenter = 2131361867;
  
  public static final int action_mode_bar = 2131361868;
  
  public static final int action_mode_bar_stub = 2131361869;
  
  public static final int action_mode_close_button = 2131361870;
  
  public static final int action_text = 2131361871;
  
  public static final int actions = 2131361872;
  
  public static final int activated = 2131361873;
  
  public static final int activity_chooser_view_content = 2131361874;
  
  public static final int add = 2131361875;
  
  /**
   * The values are not contiguous. add holds 2131361875 and this field holds 2131361877, so adding
   * 1 to add gives 2131361876, which no field here holds. Neighbouring names do not imply
   * neighbouring values.
   */
  public static final int alertTitle = 2131361877;
  
  public static final int always = 2131361880;
  
  public static final int async = 2131361884;
  
  public static final int background = 2131361892;
  
  public static final int background_container = 2131361893;
  
  public static final int background_imagein = 2131361894;
  
  public static final int background_imageout = 2131361895;
  
  public static final int bar1 = 2131361896;
  
  public static final int bar2 = 2131361897;
  
  public static final int bar3 = 2131361898;
  
  /**
   * This field has no initializer, so it is a blank final, and the static block gives it
   * 2131361906. That value falls between bar3 (2131361898) and blocking (2131361908), so the
   * ordering holds across both kinds of field. Because it is not a constant expression, it cannot
   * be a switch case label or an annotation element value, while the fields with declared values
   * can.
   */
  public static final int bg_shadow_view;
  
  public static final int blocking = 2131361908;
  
  public static final int bottom = 2131361913;
  
  public static final int bottom_spacer = 2131361917;
  
  public static final int browse_container_dock = 2131361920;
  
  public static final int browse_dummy = 2131361921;
  
  public static final int browse_frame = 2131361922;
  
  public static final int browse_grid = 2131361923;
  
  public static final int browse_grid_dock = 2131361924;
  
  public static final int browse_headers = 2131361925;
  
  public static final int browse_headers_dock = 2131361926;
  
  public static final int browse_headers_root = 2131361927;
  
  public static final int browse_title_group = 2131361928;
  
  public static final int btnBrowser = 2131361929;
  
  public static final int btnBrowserBack = 2131361930;
  
  public static final int btnBrowserClose = 2131361931;
  
  public static final int btnBrowserMore = 2131361932;
  
  public static final int btnUniversalError = 2131361935;
  
  public static final int btnUniversalErrorDefine = 2131361936;
  
  public static final int button = 2131361939;
  
  public static final int buttonPanel = 2131361940;
  
  public static final int button_start = 2131361941;
  
  public static final int cancel_action = 2131361948;
  
  public static final int checkbox = 2131361967;
  
  public static final int checked = 2131361968;
  
  public static final int chronometer = 2131361971;
  
  public static final int clock_view_full = 2131361976;
  
  public static final int column = 2131361978;
  
  public static final int container_list = 2131361987;
  
  public static final int content = 2131361988;
  
  public static final int contentPanel = 2131361989;
  
  public static final int content_container = 2131361990;
  
  public static final int content_fragment = 2131361991;
  
  public static final int content_frame = 2131361992;
  
  public static final int content_text = 2131361993;
  
  public static final int control_bar = 2131361996;
  
  public static final int controls_card = 2131361997;
  
  public static final int controls_card_right_panel = 2131361998;
  
  public static final int controls_container = 2131361999;
  
  public static final int controls_dock = 2131362000;
  
  public static final int current_time = 2131362008;
  
  public static final int custom = 2131362013;
  
  public static final int customPanel = 2131362014;
  
  public static final int decor_content_parent = 2131362027;
  
  public static final int default_activity_button = 2131362028;
  
  /**
   * The default_* blank finals get 2131362029 through 2131362033 in the static block. These run
   * straight on from default_activity_button at 2131362028 and stop before description at
   * 2131362036.
   */
  public static final int default_play_icon_iv;
  
  public static final int default_play_title_tv;
  
  public static final int default_play_vip_iv;
  
  public static final int default_style_item_fl;
  
  public static final int default_style_sel_iv;
  
  /**
   * Between the last default_* value (2131362033) and this one (2131362036), two values go to no
   * field in this table.
   */
  public static final int description = 2131362036;
  
  public static final int description_dock = 2131362037;
  
  public static final int details_background_view = 2131362043;
  
  public static final int details_fragment_root = 2131362044;
  
  public static final int details_frame = 2131362045;
  
  public static final int details_overview = 2131362046;
  
  public static final int details_overview_actions = 2131362047;
  
  public static final int details_overview_actions_background = 2131362048;
  
  public static final int details_overview_description = 2131362049;
  
  public static final int details_overview_image = 2131362050;
  
  public static final int details_overview_right_panel = 2131362051;
  
  public static final int details_root = 2131362052;
  
  public static final int details_rows_dock = 2131362053;
  
  public static final int dialog_button = 2131362056;
  
  public static final int dummy = 2131362073;
  
  public static final int edit_query = 2131362077;
  
  public static final int end = 2131362082;
  
  public static final int end_padder = 2131362083;
  
  public static final int error_frame = 2131362088;
  
  public static final int error_view_full = 2131362089;
  
  public static final int expand_activities_button = 2131362094;
  
  public static final int expanded_menu = 2131362095;
  
  public static final int extra = 2131362096;
  
  public static final int extra_badge = 2131362097;
  
  public static final int fade_out_edge = 2131362099;
  
  public static final int foreground_container = 2131362120;
  
  public static final int forever = 2131362121;
  
  public static final int fragment_container_view_tag = 2131362123;
  
  public static final int glide_custom_view_target_tag = 2131362134;
  
  public static final int grid_frame = 2131362138;
  
  public static final int group_divider = 2131362139;
  
  public static final int guidance_breadcrumb = 2131362142;
  
  public static final int guidance_container = 2131362143;
  
  public static final int guidance_description = 2131362144;
  
  public static final int guidance_icon = 2131362145;
  
  public static final int guidance_title = 2131362146;
  
  public static final int guidedactions_activator_item = 2131362147;
  
  public static final int guidedactions_content = 2131362148;
  
  public static final int guidedactions_content2 = 2131362149;
  
  public static final int guidedactions_item_checkmark = 2131362150;
  
  public static final int guidedactions_item_chevron = 2131362151;
  
  public static final int guidedactions_item_content = 2131362152;
  
  public static final int guidedactions_item_description = 2131362153;
  
  public static final int guidedactions_item_icon = 2131362154;
  
  public static final int guidedactions_item_title = 2131362155;
  
  public static final int guidedactions_list = 2131362156;
  
  public static final int guidedactions_list2 = 2131362157;
  
  public static final int guidedactions_list_background = 2131362158;
  
  public static final int guidedactions_list_background2 = 2131362159;
  
  public static final int guidedactions_root = 2131362160;
  
  public static final int guidedactions_root2 = 2131362161;
  
  public static final int guidedactions_sub_list = 2131362162;
  
  public static final int guidedactions_sub_list_background = 2131362163;
  
  public static final int guidedstep_background = 2131362164;
  
  public static final int guidedstep_background_view_root = 2131362165;
  
  public static final int guidedstep_root = 2131362166;
  
  /**
   * The gv_* fields are assigned 2131362167 to 2131362170. That fills the hole between
   * guidedstep_root (2131362166) and home (2131362174), with 2131362171 to 2131362173 left unused
   * here.
   */
  public static final int gv_3d_mode;
  
  public static final int gv_base_list;
  
  public static final int gv_skip_title;
  
  public static final int gv_video_proportion;
  
  public static final int home = 2131362174;
  
  public static final int hovercard_panel = 2131362178;
  
  public static final int icon = 2131362180;
  
  public static final int icon_group = 2131362181;
  
  public static final int image = 2131362186;
  
  public static final int imgErrorIcon = 2131362198;
  
  public static final int info = 2131362204;
  
  public static final int infoOver = 2131362205;
  
  public static final int infoUnder = 2131362206;
  
  public static final int infoUnderWithExtra = 2131362207;
  
  public static final int info_field = 2131362208;
  
  public static final int initial = 2131362210;
  
  public static final int italic = 2131362214;
  
  /**
   * item_line and item_title get 2131362215 and 2131362216, which sit between the constant fields
   * italic (2131362214) and item_touch_helper_previous_elevation (2131362217). This shows that the
   * blank finals interleave with the constant fields rather than forming a separate range.
   */
  public static final int item_line;
  
  public static final int item_title;
  
  public static final int item_touch_helper_previous_elevation = 2131362217;
  
  public static final int iv_bg_view;
  
  public static final int iv_icon_view;
  
  public static final int iv_play_status;
  
  public static final int iv_select_icon;
  
  public static final int iv_vip_corner;
  
  public static final int label = 2131362263;
  
  /**
   * layout_player is assigned 2131362271 and layout_setting 2131362274. The constant
   * lb_action_button follows at 2131362275.
   */
  public static final int layout_player;
  
  public static final int layout_setting;
  
  public static final int lb_action_button = 2131362275;
  
  public static final int lb_control_closed_captioning = 2131362276;
  
  public static final int lb_control_fast_forward = 2131362277;
  
  public static final int lb_control_fast_rewind = 2131362278;
  
  public static final int lb_control_high_quality = 2131362279;
  
  public static final int lb_control_more_actions = 2131362280;
  
  public static final int lb_control_picture_in_picture = 2131362281;
  
  public static final int lb_control_play_pause = 2131362282;
  
  public static final int lb_control_repeat = 2131362283;
  
  public static final int lb_control_shuffle = 2131362284;
  
  public static final int lb_control_skip_next = 2131362285;
  
  public static final int lb_control_skip_previous = 2131362286;
  
  public static final int lb_control_thumbs_down = 2131362287;
  
  public static final int lb_control_thumbs_up = 2131362288;
  
  public static final int lb_details_description_body = 2131362289;
  
  public static final int lb_details_description_subtitle = 2131362290;
  
  public static final int lb_details_description_title = 2131362291;
  
  public static final int lb_focus_animator = 2131362292;
  
  public static final int lb_guidedstep_background = 2131362293;
  
  public static final int lb_parallax_source = 2131362294;
  
  public static final int lb_results_frame = 2131362295;
  
  public static final int lb_row_container_header_dock = 2131362296;
  
  public static final int lb_search_bar = 2131362297;
  
  public static final int lb_search_bar_badge = 2131362298;
  
  public static final int lb_search_bar_items = 2131362299;
  
  public static final int lb_search_bar_speech_orb = 2131362300;
  
  public static final int lb_search_frame = 2131362301;
  
  public static final int lb_search_text_editor = 2131362302;
  
  public static final int lb_shadow_focused = 2131362303;
  
  public static final int lb_shadow_impl = 2131362304;
  
  public static final int lb_shadow_normal = 2131362305;
  
  public static final int lb_slide_transition_value = 2131362306;
  
  public static final int left = 2131362307;
  
  public static final int line1 = 2131362309;
  
  public static final int line3 = 2131362310;
  
  public static final int listMode = 2131362312;
  
  public static final int list_item = 2131362315;
  
  /**
   * The live_* and ll_* blank finals get values from 2131362316 to 2131362328, with ll_* values
   * skipping by two. loading_animation follows at 2131362331, ahead of the constant logo at
   * 2131362337.
   */
  public static final int live_event_view_container;
  
  public static final int live_status_center_tips;
  
  public static final int ll_3d_mode;
  
  public static final int ll_error_text;
  
  public static final int ll_skip_title;
  
  public static final int ll_video_proportion;
  
  public static final int loading_animation;
  
  public static final int logo = 2131362337;
  
  public static final int lottie_layer_name = 2131362339;
  
  public static final int main = 2131362340;
  
  public static final int mainOnly = 2131362341;
  
  public static final int main_icon = 2131362342;
  
  public static final int main_image = 2131362343;
  
  public static final int mediaItemActionsContainer = 2131362346;
  
  public static final int mediaItemDetails = 2131362347;
  
  public static final int mediaItemDuration = 2131362348;
  
  public static final int mediaItemName = 2131362349;
  
  public static final int mediaItemNumberViewFlipper = 2131362350;
  
  public static final int mediaItemRow = 2131362351;
  
  public static final int mediaListHeader = 2131362352;
  
  public static final int mediaRowSelector = 2131362353;
  
  public static final int mediaRowSeparator = 2131362354;
  
  public static final int media_actions = 2131362355;
  
  /**
   * menu_list_view is assigned 2131362357, between media_actions (2131362355) and message
   * (2131362359).
   */
  public static final int menu_list_view;
  
  public static final int message = 2131362359;
  
  public static final int more_actions_dock = 2131362380;
  
  public static final int multiply = 2131362408;
  
  public static final int navigator_container = 2131362411;
  
  public static final int none = 2131362414;
  
  public static final int normal = 2131362415;
  
  public static final int notification_background = 2131362416;
  
  public static final int notification_main_column = 2131362417;
  
  public static final int notification_main_column_container = 2131362418;
  
  public static final int off = 2131362419;
  
  public static final int on = 2131362421;
  
  public static final int onboarding_fragment_root = 2131362422;
  
  public static final int page_container = 2131362428;
  
  public static final int page_indicator = 2131362429;
  
  public static final int parentPanel = 2131362432;
  
  public static final int paused = 2131362438;
  
  public static final int picker = 2131362447;
  
  /**
   * The play_* blank finals take 2131362461 through 2131362466 in declaration order. The constant
   * playback_controls_dock picks up the next value, 2131362467.
   */
  public static final int play_icon_iv;
  
  public static final int play_style_fl;
  
  public static final int play_style_page_view;
  
  public static final int play_style_tab_view;
  
  public static final int play_title_tv;
  
  public static final int play_vip_iv;
  
  public static final int playback_controls_dock = 2131362467;
  
  public static final int playback_fragment_background = 2131362468;
  
  public static final int playback_fragment_root = 2131362469;
  
  public static final int playback_progress = 2131362470;
  
  public static final int playing = 2131362475;
  
  public static final int progress_circular = 2131362481;
  
  public static final int progress_horizontal = 2131362482;
  
  public static final int radio = 2131362489;
  
  public static final int restart = 2131362500;
  
  public static final int reverse = 2131362503;
  
  public static final int right = 2131362507;
  
  public static final int right_icon = 2131362508;
  
  public static final int right_side = 2131362509;
  
  /**
   * The rl_* names mix both kinds of field. The blank finals rl_back (2131362512) and rl_menu_btn
   * (2131362517) surround the constants rl_error_view (2131362515) and rl_loading (2131362516).
   * Moving a field from one kind to the other keeps its value but changes whether readers get it
   * inlined at compile time or loaded at run time.
   */
  public static final int rl_back;
  
  public static final int rl_error_view = 2131362515;
  
  public static final int rl_loading = 2131362516;
  
  public static final int rl_menu_btn;
  
  public static final int rl_retry;
  
  public static final int rl_root_view;
  
  public static final int rl_setting_root;
  
  public static final int rl_toast = 2131362524;
  
  public static final int root_view = 2131362527;
  
  public static final int row_content = 2131362530;
  
  public static final int row_header = 2131362531;
  
  public static final int row_header_description = 2131362532;
  
  public static final int scale_frame = 2131362558;
  
  public static final int screen = 2131362560;
  
  public static final int scrollIndicatorDown = 2131362566;
  
  public static final int scrollIndicatorUp = 2131362567;
  
  public static final int scrollView = 2131362568;
  
  public static final int search_badge = 2131362572;
  
  public static final int search_bar = 2131362573;
  
  public static final int search_button = 2131362576;
  
  public static final int search_close_btn = 2131362577;
  
  public static final int search_edit_frame = 2131362578;
  
  public static final int search_go_btn = 2131362579;
  
  public static final int search_mag_icon = 2131362580;
  
  public static final int search_orb = 2131362581;
  
  public static final int search_plate = 2131362582;
  
  public static final int search_src_text = 2131362583;
  
  public static final int search_voice_btn = 2131362584;
  
  public static final int secondary_controls_dock = 2131362585;
  
  /**
   * seek_bar is assigned 2131362588 at class initialization, which keeps it between
   * secondary_controls_dock (2131362585) and select_dialog_listview (2131362590).
   */
  public static final int seek_bar;
  
  public static final int select_dialog_listview = 2131362590;
  
  public static final int selected = 2131362591;
  
  public static final int separate_time = 2131362592;
  
  public static final int separator = 2131362593;
  
  /**
   * setting_page_view is assigned 2131362598, ahead of the constant shortcut at 2131362604.
   */
  public static final int setting_page_view;
  
  public static final int shortcut = 2131362604;
  
  public static final int spacer = 2131362617;
  
  public static final int split_action_bar = 2131362620;
  
  public static final int src_atop = 2131362624;
  
  public static final int src_in = 2131362625;
  
  public static final int src_over = 2131362626;
  
  public static final int start = 2131362633;
  
  public static final int status_bar_latest_event_content = 2131362645;
  
  public static final int submenuarrow = 2131362648;
  
  public static final int submit_area = 2131362649;
  
  /**
   * switch_full_guide_tips_view gets 2131362653, right before tabMode (2131362654). The tab_sel_iv
   * and tab_title_tv blank finals then take 2131362656 and 2131362657, around the constant
   * tab_list_ll.
   */
  public static final int switch_full_guide_tips_view;
  
  public static final int tabMode = 2131362654;
  
  public static final int tab_list_ll = 2131362655;
  
  public static final int tab_sel_iv;
  
  public static final int tab_title_tv;
  
  /**
   * The tag_* constants span 2131362658 to 2131362669. 2131362662 to 2131362664 and 2131362666 go
   * to no field here, so the gaps fall inside this group as well.
   */
  public static final int tag_accessibility_actions = 2131362658;
  
  public static final int tag_accessibility_clickable_spans = 2131362659;
  
  public static final int tag_accessibility_heading = 2131362660;
  
  public static final int tag_accessibility_pane_title = 2131362661;
  
  public static final int tag_screen_reader_focusable = 2131362665;
  
  public static final int tag_transition_group = 2131362667;
  
  public static final int tag_unhandled_key_event_manager = 2131362668;
  
  public static final int tag_unhandled_key_listeners = 2131362669;
  
  public static final int text = 2131362673;
  
  public static final int text2 = 2131362674;
  
  public static final int textSpacerNoButtons = 2131362677;
  
  public static final int textSpacerNoTitle = 2131362678;
  
  public static final int thumbs_row = 2131362690;
  
  public static final int time = 2131362691;
  
  public static final int title = 2131362692;
  
  public static final int titleDividerNoCustom = 2131362694;
  
  public static final int title_badge = 2131362695;
  
  public static final int title_orb = 2131362697;
  
  public static final int title_template = 2131362698;
  
  public static final int title_text = 2131362699;
  
  public static final int toast_content = 2131362700;
  
  public static final int top = 2131362704;
  
  public static final int topPanel = 2131362705;
  
  public static final int total_time = 2131362708;
  
  public static final int transitionPosition = 2131362710;
  
  public static final int transport_row = 2131362718;
  
  /**
   * The tv_* fields are all blank finals, assigned from 2131362749 (tv_current_time) up to
   * 2131362822 (tv_video_title). That run of 74 values holds only these 19 fields, so most of it
   * is unused here. txtBrowserTitle continues the ordering at 2131362828.
   */
  public static final int tv_current_time;
  
  public static final int tv_error_code;
  
  public static final int tv_error_msg;
  
  public static final int tv_error_type;
  
  public static final int tv_guide_tips;
  
  public static final int tv_loading_str;
  
  public static final int tv_network_tips;
  
  public static final int tv_seek_time;
  
  public static final int tv_style_item_ll;
  
  public static final int tv_style_sel_iv;
  
  public static final int tv_tab_style_fl;
  
  public static final int tv_toast_str;
  
  public static final int tv_total_time;
  
  public static final int tv_video_title;
  
  public static final int txtBrowserTitle = 2131362828;
  
  public static final int txtErrorText = 2131362829;
  
  public static final int txtErrorTitle = 2131362830;
  
  public static final int unchecked = 2131362835;
  
  public static final int uniform = 2131362836;
  
  public static final int up = 2131362838;
  
  /**
   * The variety_* blank finals take 2131362846 through 2131362850, just before the constant
   * video_surface at 2131362854.
   */
  public static final int variety_play_icon_iv;
  
  public static final int variety_play_title_tv;
  
  public static final int variety_play_vip_iv;
  
  public static final int variety_style_item_ll;
  
  public static final int variety_style_sel_iv;
  
  public static final int video_surface = 2131362854;
  
  public static final int video_surface_container = 2131362855;
  
  public static final int view_bottom_shadow = 2131362859;
  
  public static final int view_gradient_shadow = 2131362861;
  
  /**
   * The view_stub_* fields get 2131362865 to 2131362870. These lie between view_gradient_shadow
   * (2131362861) and view_top_shadow (2131362872), so constant and blank-final view_* names share
   * one ordered sequence.
   */
  public static final int view_stub_error_full;
  
  public static final int view_stub_error_small;
  
  public static final int view_stub_play_loading;
  
  public static final int view_stub_play_loading_full;
  
  public static final int view_stub_play_toast_full;
  
  public static final int view_stub_seek_progress;
  
  public static final int view_top_shadow = 2131362872;
  
  public static final int visible_removing_fragment_view_tag = 2131362878;
  
  public static final int webBrowser = 2131362888;
  
  /**
   * This is the last field and holds the largest value in the table. A new name sorting after it
   * would need a value above 2131362894 to keep the ordering.
   */
  public static final int wrap_content = 2131362894;
  
  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Each blank final declared above must be assigned exactly once in this block. Deleting a
    // line, or assigning a field twice, stops the class from compiling. The statements run in
    // textual order on first use of a blank-final field, and none reads another field, so their
    // order does not affect the results.
    bg_shadow_view = 2131361906;
    default_play_icon_iv = 2131362029;
    default_play_title_tv = 2131362030;
    default_play_vip_iv = 2131362031;
    default_style_item_fl = 2131362032;
    default_style_sel_iv = 2131362033;
    gv_3d_mode = 2131362167;
    gv_base_list = 2131362168;
    gv_skip_title = 2131362169;
    gv_video_proportion = 2131362170;
    item_line = 2131362215;
    item_title = 2131362216;
    iv_bg_view = 2131362229;
    iv_icon_view = 2131362237;
    iv_play_status = 2131362244;
    iv_select_icon = 2131362251;
    iv_vip_corner = 2131362254;
    layout_player = 2131362271;
    layout_setting = 2131362274;
    live_event_view_container = 2131362316;
    live_status_center_tips = 2131362317;
    ll_3d_mode = 2131362318;
    ll_error_text = 2131362324;
    ll_skip_title = 2131362326;
    ll_video_proportion = 2131362328;
    loading_animation = 2131362331;
    menu_list_view = 2131362357;
    play_icon_iv = 2131362461;
    play_style_fl = 2131362462;
    play_style_page_view = 2131362463;
    play_style_tab_view = 2131362464;
    play_title_tv = 2131362465;
    play_vip_iv = 2131362466;
    rl_back = 2131362512;
    rl_menu_btn = 2131362517;
    rl_retry = 2131362519;
    rl_root_view = 2131362520;
    rl_setting_root = 2131362521;
    seek_bar = 2131362588;
    setting_page_view = 2131362598;
    switch_full_guide_tips_view = 2131362653;
    tab_sel_iv = 2131362656;
    tab_title_tv = 2131362657;
    tv_current_time = 2131362749;
    tv_error_code = 2131362759;
    tv_error_msg = 2131362760;
    tv_error_type = 2131362761;
    tv_guide_tips = 2131362764;
    tv_loading_str = 2131362766;
    tv_network_tips = 2131362780;
    tv_seek_time = 2131362794;
    tv_style_item_ll = 2131362804;
    tv_style_sel_iv = 2131362805;
    tv_tab_style_fl = 2131362807;
    tv_toast_str = 2131362815;
    tv_total_time = 2131362820;
    tv_video_title = 2131362822;
    variety_play_icon_iv = 2131362846;
    variety_play_title_tv = 2131362847;
    variety_play_vip_iv = 2131362848;
    variety_style_item_ll = 2131362849;
    variety_style_sel_iv = 2131362850;
    view_stub_error_full = 2131362865;
    view_stub_error_small = 2131362866;
    view_stub_play_loading = 2131362867;
    view_stub_play_loading_full = 2131362868;
    view_stub_play_toast_full = 2131362869;
    // This assignment completes the block, and every blank final holds its listed value from then
    // on. Changing a value here takes effect for reading classes without recompiling them, unlike
    // the constant fields above.
    view_stub_seek_progress = 2131362870;
  }
}
