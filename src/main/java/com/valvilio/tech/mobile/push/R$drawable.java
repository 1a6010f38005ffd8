/*
 * Holds named int constants for drawables, every one in the 0x7f08 high half and no two equal, so
 * they can share one switch as distinct case labels. As compile-time constants they are inlined
 * into each class that reads them. Editing a value here without rebuilding those classes leaves
 * them holding the old number. The class is final and its only constructor private, so it serves
 * only as a static namespace.
 */
package com.valvilio.tech.mobile.push;

/*
 * This class is used to find R.drawable.* attributes from this library space.
 */
public final class R$drawable {

    /**
     * notification_action_background through notification_icon_background take eight consecutive
     * values, 0x7f080352 to 0x7f080359, in name order, so notification_bg_low_normal and
     * notification_bg_low_pressed sit between notification_bg_low and notification_bg_normal.
     */
    public static final int notification_action_background = 0x7f080352;

    public static final int notification_bg = 0x7f080353;

    public static final int notification_bg_low = 0x7f080354;

    public static final int notification_bg_low_normal = 0x7f080355;

    public static final int notification_bg_low_pressed = 0x7f080356;

    public static final int notification_bg_normal = 0x7f080357;

    public static final int notification_bg_normal_pressed = 0x7f080358;

    public static final int notification_icon_background = 0x7f080359;

    /**
     * From here to push_yellow_pressed_light the push_ constants fill 0x7f0803b8 to 0x7f0803da
     * with no gap, in alphabetical order. Each colour therefore takes four neighbouring values:
     * normal_dark, normal_light, pressed_dark, pressed_light. The other push_ names sit inside
     * that run at their alphabetical place; for example, push_crimson_red_pressed_light at
     * 0x7f0803bf is followed by push_icon_pause at 0x7f0803c0.
     */
    public static final int push_black_normal_dark = 0x7f0803b8;

    public static final int push_black_normal_light = 0x7f0803b9;

    public static final int push_black_pressed_dark = 0x7f0803ba;

    public static final int push_black_pressed_light = 0x7f0803bb;

    public static final int push_crimson_red_normal_dark = 0x7f0803bc;

    public static final int push_crimson_red_normal_light = 0x7f0803bd;

    public static final int push_crimson_red_pressed_dark = 0x7f0803be;

    public static final int push_crimson_red_pressed_light = 0x7f0803bf;

    public static final int push_icon_pause = 0x7f0803c0;

    public static final int push_icon_play = 0x7f0803c1;

    public static final int push_info_normal_dark = 0x7f0803c2;

    public static final int push_info_normal_light = 0x7f0803c3;

    public static final int push_info_pressed_dark = 0x7f0803c4;

    public static final int push_info_pressed_light = 0x7f0803c5;

    /**
     * push_notification_small_icon at 0x7f0803c6 falls between the push_info_ block, which ends at
     * 0x7f0803c5, and the push_round_button_ pair.
     */
    public static final int push_notification_small_icon = 0x7f0803c6;

    public static final int push_round_button_link = 0x7f0803c7;

    public static final int push_round_button_transparent = 0x7f0803c8;

    public static final int push_success_normal_dark = 0x7f0803c9;

    public static final int push_success_normal_light = 0x7f0803ca;

    public static final int push_success_pressed_dark = 0x7f0803cb;

    public static final int push_success_pressed_light = 0x7f0803cc;

    /**
     * push_tranparent_icon and push_transparent are separate constants with adjacent values
     * 0x7f0803cd and 0x7f0803ce; one cannot stand in for the other.
     */
    public static final int push_tranparent_icon = 0x7f0803cd;

    public static final int push_transparent = 0x7f0803ce;

    public static final int push_warning_normal_dark = 0x7f0803cf;

    public static final int push_warning_normal_light = 0x7f0803d0;

    public static final int push_warning_pressed_dark = 0x7f0803d1;

    public static final int push_warning_pressed_light = 0x7f0803d2;

    public static final int push_white_normal_dark = 0x7f0803d3;

    public static final int push_white_normal_light = 0x7f0803d4;

    public static final int push_white_pressed_dark = 0x7f0803d5;

    public static final int push_white_pressed_light = 0x7f0803d6;

    public static final int push_yellow_normal_dark = 0x7f0803d7;

    public static final int push_yellow_normal_light = 0x7f0803d8;

    public static final int push_yellow_pressed_dark = 0x7f0803d9;

    public static final int push_yellow_pressed_light = 0x7f0803da;

    /**
     * These four notification_ constants run from 0x7f08035b to 0x7f08035e, after the earlier
     * notification_ block ends at 0x7f080359. No constant in this class holds 0x7f08035a.
     */
    public static final int notification_template_icon_bg = 0x7f08035b;

    public static final int notification_template_icon_low_bg = 0x7f08035c;

    public static final int notification_tile_bg = 0x7f08035d;

    public static final int notify_panel_notification_icon_bg = 0x7f08035e;

    /**
     * The common_google_signin_btn_ constants run 0x7f08010b to 0x7f08011c in name order.
     * common_full_open_on_phone, declared after them, is just below at 0x7f08010a. The two
     * googleg_ constants stand apart at 0x7f0801aa and 0x7f0801ab.
     */
    public static final int common_google_signin_btn_icon_dark =  0x7f08010b;
    public static final int common_google_signin_btn_icon_dark_focused =  0x7f08010c;
    public static final int common_google_signin_btn_icon_dark_normal =  0x7f08010d;
    public static final int common_google_signin_btn_icon_dark_normal_background =  0x7f08010e;
    public static final int common_google_signin_btn_icon_disabled =  0x7f08010f;
    public static final int common_google_signin_btn_icon_light =  0x7f080110;
    public static final int common_google_signin_btn_icon_light_focused =  0x7f080111;
    public static final int common_google_signin_btn_icon_light_normal =  0x7f080112;
    public static final int common_google_signin_btn_icon_light_normal_background =  0x7f080113;
    public static final int common_google_signin_btn_text_dark =  0x7f080114;
    public static final int common_google_signin_btn_text_dark_focused =  0x7f080115;
    public static final int common_google_signin_btn_text_dark_normal =  0x7f080116;
    public static final int common_google_signin_btn_text_dark_normal_background =  0x7f080117;
    public static final int common_google_signin_btn_text_disabled =  0x7f080118;
    public static final int common_google_signin_btn_text_light =  0x7f080119;
    public static final int common_google_signin_btn_text_light_focused =  0x7f08011a;
    public static final int common_google_signin_btn_text_light_normal =  0x7f08011b;
    public static final int common_google_signin_btn_text_light_normal_background =  0x7f08011c;
    public static final int common_full_open_on_phone =  0x7f08010a;
    public static final int googleg_disabled_color_18 =  0x7f0801aa;
    public static final int googleg_standard_color_18 =  0x7f0801ab;

    /**
     * Private so no instance is made; only the static fields are meant to be read.
     */
    private R$drawable() {
    }
}
