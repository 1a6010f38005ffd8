/*
 * Holds named int constants for colours, every one in the 0x7f06 high half and no two equal, so
 * any of them can serve as a case label in the same switch. Each field is static final with a
 * constant initializer, so the Java compiler copies the number into every class that reads it. A
 * value changed here therefore reaches those classes only after they are recompiled.
 */
package com.valvilio.tech.mobile.push;

/*
 * This class is used to find R.color.* attributes from this library space.
 */
public final class R$color {

    public static final int notification_icon_bg_color = 0x7f060397;

    /**
     * push_black_normal through push_yellow_pressed fill 0x7f0603b9 to 0x7f0603c8 without a gap,
     * in the alphabetical order of their names, with each colour's normal entry directly followed
     * by its pressed entry: push_info_normal is 0x7f0603bf and push_info_pressed is 0x7f0603c0.
     */
    public static final int push_black_normal = 0x7f0603b9;

    public static final int push_black_pressed = 0x7f0603ba;

    public static final int push_border_dark = 0x7f0603bb;

    public static final int push_border_light = 0x7f0603bc;

    public static final int push_crimson_red_normal = 0x7f0603bd;

    public static final int push_crimson_red_pressed = 0x7f0603be;

    public static final int push_info_normal = 0x7f0603bf;

    public static final int push_info_pressed = 0x7f0603c0;

    public static final int push_success_normal = 0x7f0603c1;

    public static final int push_success_pressed = 0x7f0603c2;

    public static final int push_warning_normal = 0x7f0603c3;

    public static final int push_warning_pressed = 0x7f0603c4;

    public static final int push_white_normal = 0x7f0603c5;

    public static final int push_white_pressed = 0x7f0603c6;

    public static final int push_yellow_normal = 0x7f0603c7;

    public static final int push_yellow_pressed = 0x7f0603c8;

    public static final int ripple_material_light = 0x7f0603e4;

    public static final int secondary_text_default_material_light = 0x7f0603e7;

    /**
     * notification_action_color_filter at 0x7f060396 is one below notification_icon_bg_color at
     * 0x7f060397, although it is declared further down.
     */
    public static final int notification_action_color_filter = 0x7f060396;

    /**
     * The eleven common_ constants from here to the end of the list form a separate run,
     * 0x7f060054 to 0x7f06005e, one apart each in name order.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f060054;
    public static final int common_google_signin_btn_text_dark_default = 0x7f060055;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f060056;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f060057;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f060058;
    public static final int common_google_signin_btn_text_light = 0x7f060059;
    public static final int common_google_signin_btn_text_light_default = 0x7f06005a;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f06005b;
    public static final int common_google_signin_btn_text_light_focused = 0x7f06005c;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f06005d;
    public static final int common_google_signin_btn_tint = 0x7f06005e;

    /**
     * The private constructor stops code outside this class from creating an instance, so the
     * fields are reached only through the class name.
     */
    private R$color() {
    }
}
