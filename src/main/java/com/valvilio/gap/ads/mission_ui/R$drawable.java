/*
 * Maps drawable names to fixed int identifiers that code passes to Android resource APIs, such as
 * ContextCompat.getDrawable, to load drawables. Each member is a public static final int of the
 * form 0x7f08xxxx, and the private constructor means the class exists only as a namespace for
 * these constants. Callers read the fields directly, so there is no mutable state and no required
 * call order. The values rise strictly in step with the alphabetical order of the field names, so
 * no two fields share an ID.
 */
package com.valvilio.gap.ads.mission_ui;

import androidx.annotation.DrawableRes;

/**
 * Declared final with a private constructor, so it cannot be subclassed or instantiated, and
 * fields are read as R$drawable.name. Each field is a static final int set from a literal, which
 * makes it a compile-time constant that Java inlines into referencing classes. Editing a value
 * here therefore does not reach callers already compiled against the old value.
 */
public final class R$drawable {
  /**
   * Values follow the Android resource ID layout 0xPPTTEEEE: top byte package, next byte type, low
   * 16 bits entry index. Here 0x7f08004d splits into package 0x7f, type 0x08 and entry 0x004d,
   * which is 77. Every field in this class shares the same 0x7f08 upper half.
   */
  @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08004d;

  /**
   * Fields in this opening run differ by exactly one, as 0x7f08004d is followed by 0x7f08004e.
   * That spacing is not a rule of the class, because later runs skip values. Code must look IDs up
   * by name and never derive one by adding an offset to another.
   */
  @DrawableRes public static final int abc_action_bar_item_background_material = 0x7f08004e;

  @DrawableRes public static final int abc_btn_borderless_material = 0x7f08004f;

  @DrawableRes public static final int abc_btn_check_material = 0x7f080050;

  @DrawableRes public static final int abc_btn_check_material_anim = 0x7f080051;

  @DrawableRes public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080052;

  @DrawableRes public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080053;

  @DrawableRes public static final int abc_btn_colored_material = 0x7f080054;

  /**
   * In decimal, logs and debuggers show these IDs as large positive ints. 0x7f080000 is 127 ×
   * 16777216 + 8 × 65536 = 2131230720, so abc_btn_default_mtrl_shape at entry 0x55 (85) prints as
   * 2131230805. Every value stays below Integer.MAX_VALUE (0x7fffffff), so none is negative.
   */
  @DrawableRes public static final int abc_btn_default_mtrl_shape = 0x7f080055;

  @DrawableRes public static final int abc_btn_radio_material = 0x7f080056;

  @DrawableRes public static final int abc_btn_radio_material_anim = 0x7f080057;

  @DrawableRes public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080058;

  @DrawableRes public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080059;

  @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08005a;

  @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08005b;

  @DrawableRes public static final int abc_cab_background_internal_bg = 0x7f08005c;

  @DrawableRes public static final int abc_cab_background_top_material = 0x7f08005d;

  @DrawableRes public static final int abc_cab_background_top_mtrl_alpha = 0x7f08005e;

  @DrawableRes public static final int abc_control_background_material = 0x7f08005f;

  @DrawableRes public static final int abc_dialog_material_background = 0x7f080060;

  /**
   * Because the fields are final compile-time constants, they can serve as case labels in a switch
   * and compare with ==. No value here is 0, which Android treats as the null resource ID
   * (Resources.ID_NULL), so an unset int field holding 0 never matches any constant in this class.
   */
  @DrawableRes public static final int abc_edit_text_material = 0x7f080061;

  @DrawableRes public static final int abc_ic_ab_back_material = 0x7f080062;

  @DrawableRes public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080063;

  @DrawableRes public static final int abc_ic_clear_material = 0x7f080064;

  @DrawableRes public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080065;

  @DrawableRes public static final int abc_ic_go_search_api_material = 0x7f080066;

  @DrawableRes public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080067;

  @DrawableRes public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080068;

  @DrawableRes public static final int abc_ic_menu_overflow_material = 0x7f080069;

  @DrawableRes public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08006a;

  @DrawableRes public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08006b;

  @DrawableRes public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08006c;

  @DrawableRes public static final int abc_ic_search_api_material = 0x7f08006d;

  @DrawableRes public static final int abc_ic_voice_search_api_material = 0x7f08006e;

  @DrawableRes public static final int abc_item_background_holo_dark = 0x7f08006f;

  @DrawableRes public static final int abc_item_background_holo_light = 0x7f080070;

  @DrawableRes public static final int abc_list_divider_material = 0x7f080071;

  @DrawableRes public static final int abc_list_divider_mtrl_alpha = 0x7f080072;

  @DrawableRes public static final int abc_list_focused_holo = 0x7f080073;

  @DrawableRes public static final int abc_list_longpressed_holo = 0x7f080074;

  @DrawableRes public static final int abc_list_pressed_holo_dark = 0x7f080075;

  @DrawableRes public static final int abc_list_pressed_holo_light = 0x7f080076;

  @DrawableRes public static final int abc_list_selector_background_transition_holo_dark = 0x7f080077;

  @DrawableRes public static final int abc_list_selector_background_transition_holo_light = 0x7f080078;

  @DrawableRes public static final int abc_list_selector_disabled_holo_dark = 0x7f080079;

  @DrawableRes public static final int abc_list_selector_disabled_holo_light = 0x7f08007a;

  @DrawableRes public static final int abc_list_selector_holo_dark = 0x7f08007b;

  @DrawableRes public static final int abc_list_selector_holo_light = 0x7f08007c;

  /**
   * The strict ascending order gives a quick duplicate check when an entry is added. A new value
   * must fall strictly between its alphabetical neighbours, here 0x7f08007c and 0x7f08007e for
   * abc_menu_hardkey_panel_mtrl_mult. A repeat would make two names resolve to the same drawable.
   */
  @DrawableRes public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08007d;

  @DrawableRes public static final int abc_popup_background_mtrl_mult = 0x7f08007e;

  @DrawableRes public static final int abc_ratingbar_indicator_material = 0x7f08007f;

  @DrawableRes public static final int abc_ratingbar_material = 0x7f080080;

  @DrawableRes public static final int abc_ratingbar_small_material = 0x7f080081;

  @DrawableRes public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080082;

  @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080083;

  @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080084;

  @DrawableRes public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080085;

  @DrawableRes public static final int abc_scrubber_track_mtrl_alpha = 0x7f080086;

  @DrawableRes public static final int abc_seekbar_thumb_material = 0x7f080087;

  @DrawableRes public static final int abc_seekbar_tick_mark_material = 0x7f080088;

  @DrawableRes public static final int abc_seekbar_track_material = 0x7f080089;

  @DrawableRes public static final int abc_spinner_mtrl_am_alpha = 0x7f08008a;

  @DrawableRes public static final int abc_spinner_textfield_background_material = 0x7f08008b;

  @DrawableRes public static final int abc_star_black_48dp = 0x7f08008c;

  @DrawableRes public static final int abc_star_half_black_48dp = 0x7f08008d;

  @DrawableRes public static final int abc_switch_thumb_material = 0x7f08008e;

  @DrawableRes public static final int abc_switch_track_mtrl_alpha = 0x7f08008f;

  @DrawableRes public static final int abc_tab_indicator_material = 0x7f080090;

  @DrawableRes public static final int abc_tab_indicator_mtrl_alpha = 0x7f080091;

  @DrawableRes public static final int abc_text_cursor_material = 0x7f080092;

  @DrawableRes public static final int abc_text_select_handle_left_mtrl = 0x7f080093;

  @DrawableRes public static final int abc_text_select_handle_middle_mtrl = 0x7f080094;

  @DrawableRes public static final int abc_text_select_handle_right_mtrl = 0x7f080095;

  @DrawableRes public static final int abc_textfield_activated_mtrl_alpha = 0x7f080096;

  @DrawableRes public static final int abc_textfield_default_mtrl_alpha = 0x7f080097;

  @DrawableRes public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080098;

  @DrawableRes public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080099;

  @DrawableRes public static final int abc_textfield_search_material = 0x7f08009a;

  /**
   * abc_vector_test ends the first contiguous run at entry 0x9b (155). The next field jumps to
   * 0xe3 (227), a gap of 72 entries, which is one concrete case where arithmetic between
   * neighbouring IDs would land on a value that no field here holds.
   */
  @DrawableRes public static final int abc_vector_test = 0x7f08009b;

  /**
   * The pair avd_hide_password and avd_show_password sits at adjacent entries 0xe3 and 0xe4. Each
   * has its own ID, so switching between the two means passing the other constant rather than
   * reusing one with different state.
   */
  @DrawableRes public static final int avd_hide_password = 0x7f0800e3;

  @DrawableRes public static final int avd_show_password = 0x7f0800e4;

  /**
   * btn_checkbox_checked_mtrl starts at entry 0xef, eleven past avd_show_password at 0xe4. Inside
   * this group, the four radio fields from 0xf7 to 0xfa are again consecutive after a skip of four
   * entries from 0xf2.
   */
  @DrawableRes public static final int btn_checkbox_checked_mtrl = 0x7f0800ef;

  @DrawableRes public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f0;

  @DrawableRes public static final int btn_checkbox_unchecked_mtrl = 0x7f0800f1;

  @DrawableRes public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f2;

  @DrawableRes public static final int btn_radio_off_mtrl = 0x7f0800f7;

  @DrawableRes public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800f8;

  @DrawableRes public static final int btn_radio_on_mtrl = 0x7f0800f9;

  @DrawableRes public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800fa;

  /**
   * The design_ fields start at entry 0x128, which is 256 + 32 + 8 = 296. Their full value
   * 0x7f080128 equals 2131231016 in decimal, the number to search for when a stack trace or log
   * reports a missing resource by number.
   */
  @DrawableRes public static final int design_fab_background = 0x7f080128;

  @DrawableRes public static final int design_ic_visibility = 0x7f080129;

  @DrawableRes public static final int design_ic_visibility_off = 0x7f08012a;

  @DrawableRes public static final int design_password_eye = 0x7f08012b;

  @DrawableRes public static final int design_snackbar_background = 0x7f08012c;

  /**
   * The ic_ fields are not contiguous: ic_arrow_down_24dp is at 0x1b7, ic_clear_black_24 at 0x1d9
   * and ic_keyboard_black_24dp at 0x208. Only their relative order is fixed.
   */
  @DrawableRes public static final int ic_arrow_back_black_24 = 0x7f0801b6;

  @DrawableRes public static final int ic_arrow_down_24dp = 0x7f0801b7;

  @DrawableRes public static final int ic_clear_black_24 = 0x7f0801d9;

  @DrawableRes public static final int ic_clock_black_24dp = 0x7f0801da;

  @DrawableRes public static final int ic_keyboard_black_24dp = 0x7f080208;

  @DrawableRes public static final int ic_m3_chip_check = 0x7f08020e;

  @DrawableRes public static final int ic_m3_chip_checked_circle = 0x7f08020f;

  @DrawableRes public static final int ic_m3_chip_close = 0x7f080210;

  @DrawableRes public static final int ic_mtrl_checked_circle = 0x7f080219;

  @DrawableRes public static final int ic_mtrl_chip_checked_black = 0x7f08021a;

  @DrawableRes public static final int ic_mtrl_chip_checked_circle = 0x7f08021b;

  @DrawableRes public static final int ic_mtrl_chip_close_circle = 0x7f08021c;

  @DrawableRes public static final int ic_search_black_24 = 0x7f080240;

  @DrawableRes public static final int linearlayout_empty_divider_4dp = 0x7f080282;

  /**
   * The m3_ run is contiguous from 0x293 to 0x29d, eleven fields, and material_cursor_drawable
   * continues directly at 0x29e. Field prefixes therefore do not mark boundaries in the numbering.
   */
  @DrawableRes public static final int m3_avd_hide_password = 0x7f080293;

  @DrawableRes public static final int m3_avd_show_password = 0x7f080294;

  @DrawableRes public static final int m3_bottom_sheet_drag_handle = 0x7f080295;

  @DrawableRes public static final int m3_password_eye = 0x7f080296;

  @DrawableRes public static final int m3_popupmenu_background_overlay = 0x7f080297;

  @DrawableRes public static final int m3_radiobutton_ripple = 0x7f080298;

  @DrawableRes public static final int m3_selection_control_ripple = 0x7f080299;

  @DrawableRes public static final int m3_tabs_background = 0x7f08029a;

  @DrawableRes public static final int m3_tabs_line_indicator = 0x7f08029b;

  @DrawableRes public static final int m3_tabs_rounded_line_indicator = 0x7f08029c;

  @DrawableRes public static final int m3_tabs_transparent_background = 0x7f08029d;

  @DrawableRes public static final int material_cursor_drawable = 0x7f08029e;

  @DrawableRes public static final int material_ic_calendar_black_24dp = 0x7f08029f;

  @DrawableRes public static final int material_ic_clear_black_24dp = 0x7f0802a0;

  @DrawableRes public static final int material_ic_edit_black_24dp = 0x7f0802a1;

  @DrawableRes public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802a2;

  @DrawableRes public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802a3;

  @DrawableRes public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802a4;

  @DrawableRes public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802a5;

  @DrawableRes public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802a6;

  @DrawableRes public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802a7;

  /**
   * The mtrl_ block runs contiguously from 0x328 (mtrl_bottomsheet_drag_handle) to 0x34c
   * (mtrl_tabs_default_indicator). That is 0x34c − 0x328 + 1 = 37 entries, matching the 37 mtrl_
   * fields listed, so every entry in that span has a name here.
   */
  @DrawableRes public static final int mtrl_bottomsheet_drag_handle = 0x7f080328;

  @DrawableRes public static final int mtrl_checkbox_button = 0x7f080329;

  @DrawableRes public static final int mtrl_checkbox_button_checked_unchecked = 0x7f08032a;

  @DrawableRes public static final int mtrl_checkbox_button_icon = 0x7f08032b;

  @DrawableRes public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08032c;

  @DrawableRes public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08032d;

  @DrawableRes public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08032e;

  @DrawableRes public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08032f;

  @DrawableRes public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080330;

  @DrawableRes public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080331;

  @DrawableRes public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080332;

  @DrawableRes public static final int mtrl_dialog_background = 0x7f080333;

  @DrawableRes public static final int mtrl_dropdown_arrow = 0x7f080334;

  @DrawableRes public static final int mtrl_ic_arrow_drop_down = 0x7f080335;

  @DrawableRes public static final int mtrl_ic_arrow_drop_up = 0x7f080336;

  @DrawableRes public static final int mtrl_ic_cancel = 0x7f080337;

  @DrawableRes public static final int mtrl_ic_check_mark = 0x7f080338;

  @DrawableRes public static final int mtrl_ic_checkbox_checked = 0x7f080339;

  @DrawableRes public static final int mtrl_ic_checkbox_unchecked = 0x7f08033a;

  @DrawableRes public static final int mtrl_ic_error = 0x7f08033b;

  @DrawableRes public static final int mtrl_ic_indeterminate = 0x7f08033c;

  @DrawableRes public static final int mtrl_navigation_bar_item_background = 0x7f08033d;

  @DrawableRes public static final int mtrl_popupmenu_background = 0x7f08033e;

  @DrawableRes public static final int mtrl_popupmenu_background_overlay = 0x7f08033f;

  /**
   * The switch thumb fields hold a separate ID for each name variant, from 0x340 to 0x349, ten in
   * all. Picking a pressed or checked look means choosing among these constants, because nothing
   * in this class derives one from another.
   */
  @DrawableRes public static final int mtrl_switch_thumb = 0x7f080340;

  @DrawableRes public static final int mtrl_switch_thumb_checked = 0x7f080341;

  @DrawableRes public static final int mtrl_switch_thumb_checked_pressed = 0x7f080342;

  @DrawableRes public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080343;

  @DrawableRes public static final int mtrl_switch_thumb_pressed = 0x7f080344;

  @DrawableRes public static final int mtrl_switch_thumb_pressed_checked = 0x7f080345;

  @DrawableRes public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080346;

  @DrawableRes public static final int mtrl_switch_thumb_unchecked = 0x7f080347;

  @DrawableRes public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080348;

  @DrawableRes public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080349;

  @DrawableRes public static final int mtrl_switch_track = 0x7f08034a;

  @DrawableRes public static final int mtrl_switch_track_decoration = 0x7f08034b;

  @DrawableRes public static final int mtrl_tabs_default_indicator = 0x7f08034c;

  /**
   * navigation_empty_icon sits at 0x34e, skipping 0x34d after mtrl_tabs_default_indicator. The gap
   * of one shows again why a loop stepping from one ID to the next cannot enumerate this class.
   */
  @DrawableRes public static final int navigation_empty_icon = 0x7f08034e;

  @DrawableRes public static final int notification_action_background = 0x7f080352;

  @DrawableRes public static final int notification_bg = 0x7f080353;

  @DrawableRes public static final int notification_bg_low = 0x7f080354;

  @DrawableRes public static final int notification_bg_low_normal = 0x7f080355;

  @DrawableRes public static final int notification_bg_low_pressed = 0x7f080356;

  @DrawableRes public static final int notification_bg_normal = 0x7f080357;

  @DrawableRes public static final int notification_bg_normal_pressed = 0x7f080358;

  @DrawableRes public static final int notification_icon_background = 0x7f080359;

  /**
   * notification_template_icon_bg is at 0x35b, skipping 0x35a after notification_icon_background
   * at 0x359. The notification_ names otherwise occupy consecutive entries from 0x352.
   */
  @DrawableRes public static final int notification_template_icon_bg = 0x7f08035b;

  @DrawableRes public static final int notification_template_icon_low_bg = 0x7f08035c;

  @DrawableRes public static final int notification_tile_bg = 0x7f08035d;

  @DrawableRes public static final int notify_panel_notification_icon_bg = 0x7f08035e;

  /**
   * preference_list_divider_material jumps to 0x3b3, 0x55 (85) entries past
   * notify_panel_notification_icon_bg at 0x35e. It is the only field between the notification
   * group and the block that follows.
   */
  @DrawableRes public static final int preference_list_divider_material = 0x7f0803b3;

  /**
   * The block that starts here is contiguous from 0x7f0803ea to 0x7f080425. That is 0x425 − 0x3ea
   * = 59, so 60 fields with no skipped entry, the longest unbroken run in the class.
   */
  @DrawableRes public static final int rakutenreward_back = 0x7f0803ea;

  @DrawableRes public static final int rakutenreward_banner_bg = 0x7f0803eb;

  @DrawableRes public static final int rakutenreward_banner_spinner_red = 0x7f0803ec;

  @DrawableRes public static final int rakutenreward_bottom_sheet_round_corners_bg = 0x7f0803ed;

  @DrawableRes public static final int rakutenreward_button_bg = 0x7f0803ee;

  @DrawableRes public static final int rakutenreward_button_negative = 0x7f0803ef;

  @DrawableRes public static final int rakutenreward_close = 0x7f0803f0;

  @DrawableRes public static final int rakutenreward_close_grey = 0x7f0803f1;

  @DrawableRes public static final int rakutenreward_customlist_divider = 0x7f0803f2;

  @DrawableRes public static final int rakutenreward_dialogclose = 0x7f0803f3;

  @DrawableRes public static final int rakutenreward_forward = 0x7f0803f4;

  @DrawableRes public static final int rakutenreward_green_tick = 0x7f0803f5;

  @DrawableRes public static final int rakutenreward_ic_arrow_left = 0x7f0803f6;

  @DrawableRes public static final int rakutenreward_ic_chevron_right = 0x7f0803f7;

  @DrawableRes public static final int rakutenreward_ic_info_blue = 0x7f0803f8;

  @DrawableRes public static final int rakutenreward_ic_info_yellow = 0x7f0803f9;

  @DrawableRes public static final int rakutenreward_ic_point = 0x7f0803fa;

  @DrawableRes public static final int rakutenreward_ic_red_bell = 0x7f0803fb;

  @DrawableRes public static final int rakutenreward_ic_red_right = 0x7f0803fc;

  @DrawableRes public static final int rakutenreward_ic_reward_dark = 0x7f0803fd;

  @DrawableRes public static final int rakutenreward_ic_reward_light = 0x7f0803fe;

  @DrawableRes public static final int rakutenreward_ic_right = 0x7f0803ff;

  @DrawableRes public static final int rakutenreward_ic_sort_new = 0x7f080400;

  @DrawableRes public static final int rakutenreward_ic_sort_old = 0x7f080401;

  @DrawableRes public static final int rakutenreward_ic_white_cross = 0x7f080402;

  @DrawableRes public static final int rakutenreward_loading_spinner = 0x7f080403;

  @DrawableRes public static final int rakutenreward_mission_bg_achieved = 0x7f080404;

  @DrawableRes public static final int rakutenreward_mission_bg_challenge = 0x7f080405;

  @DrawableRes public static final int rakutenreward_mission_ic_complete_green = 0x7f080406;

  @DrawableRes public static final int rakutenreward_mission_ic_incomplete = 0x7f080407;

  /**
   * Each missiontab name and its _selected counterpart sit at adjacent entries, here 0x408 and
   * 0x409, with the plain name always first. Showing a selected tab means passing the _selected
   * constant, because this class holds no state linking the two.
   */
  @DrawableRes public static final int rakutenreward_missiontab_home = 0x7f080408;

  @DrawableRes public static final int rakutenreward_missiontab_home_selected = 0x7f080409;

  @DrawableRes public static final int rakutenreward_missiontab_missionlist = 0x7f08040a;

  @DrawableRes public static final int rakutenreward_missiontab_missionlist_selected = 0x7f08040b;

  @DrawableRes public static final int rakutenreward_missiontab_more = 0x7f08040c;

  @DrawableRes public static final int rakutenreward_missiontab_more_selected = 0x7f08040d;

  @DrawableRes public static final int rakutenreward_missiontab_poikatsu = 0x7f08040e;

  @DrawableRes public static final int rakutenreward_missiontab_poikatsu_selected = 0x7f08040f;

  @DrawableRes public static final int rakutenreward_missiontab_unclaimed = 0x7f080410;

  @DrawableRes public static final int rakutenreward_missiontab_unclaimed_selected = 0x7f080411;

  @DrawableRes public static final int rakutenreward_modal_bg = 0x7f080412;

  @DrawableRes public static final int rakutenreward_modal_claim_bg = 0x7f080413;

  @DrawableRes public static final int rakutenreward_more_details = 0x7f080414;

  @DrawableRes public static final int rakutenreward_point = 0x7f080415;

  @DrawableRes public static final int rakutenreward_point_icon = 0x7f080416;

  @DrawableRes public static final int rakutenreward_point_red_circle = 0x7f080417;

  @DrawableRes public static final int rakutenreward_popup_close = 0x7f080418;

  @DrawableRes public static final int rakutenreward_red_circle = 0x7f080419;

  @DrawableRes public static final int rakutenreward_redbutton = 0x7f08041a;

  @DrawableRes public static final int rakutenreward_redbutton_tw = 0x7f08041b;

  @DrawableRes public static final int rakutenreward_reload = 0x7f08041c;

  /**
   * rakutenreward_rewardlogo and rakutenreward_rewardlogo_global are distinct IDs at 0x41d and
   * 0x41e. Which one a caller passes decides which drawable resolves, because the class maps names
   * one-to-one to values and offers no fallback between them.
   */
  @DrawableRes public static final int rakutenreward_rewardlogo = 0x7f08041d;

  @DrawableRes public static final int rakutenreward_rewardlogo_global = 0x7f08041e;

  @DrawableRes public static final int rakutenreward_right_arrow = 0x7f08041f;

  @DrawableRes public static final int rakutenreward_roundframe = 0x7f080420;

  @DrawableRes public static final int rakutenreward_smallclose = 0x7f080421;

  @DrawableRes public static final int rakutenreward_unclaim_alert_bg = 0x7f080422;

  @DrawableRes public static final int rakutenreward_unclaim_button_bg = 0x7f080423;

  @DrawableRes public static final int rakutenreward_white_circle = 0x7f080424;

  @DrawableRes public static final int rakutenreward_white_warning = 0x7f080425;

  /**
   * test_level_drawable jumps to 0x451 after the previous block ends at 0x425. tooltip_frame_dark
   * then follows at 0x459, so the last three fields span entries 1105 to 1114 in decimal.
   */
  @DrawableRes public static final int test_level_drawable = 0x7f080451;

  @DrawableRes public static final int tooltip_frame_dark = 0x7f080459;

  /**
   * tooltip_frame_light holds the highest value, 0x7f08045a, which is 2131231834 in decimal. Any
   * new field whose name sorts after it must take a larger value to keep the ascending order that
   * the duplicate check above relies on.
   */
  @DrawableRes public static final int tooltip_frame_light = 0x7f08045a;

  /**
   * The empty private constructor blocks instantiation, since every member is static and an
   * instance would carry no data of its own.
   */
  private R$drawable() {
  }
}
