/*
 * Holds named int constants for strings, every one in the 0x7f15 high half and each distinct. The
 * compiler inlines them into every reader, so a value edited here stays stale in any class that is
 * not recompiled. The class is final with a private constructor, so it is only read statically.
 */
package com.valvilio.tech.mobile.push;

/*
 * This class is used to find R.string.* attributes from this library space.
 */
public final class R$string {

    /**
     * The six push_ text constants fill 0x7f1502e0 to 0x7f1502e5 in alphabetical order, so
     * push_invalid_url_text is the lowest and push_play_media the highest, whatever order they are
     * declared in.
     */
    public static final int push_loading_fail_text = 0x7f1502e1;

    public static final int push_invalid_url_text = 0x7f1502e0;

    public static final int push_play_media = 0x7f1502e5;

    public static final int push_pause_media = 0x7f1502e4;

    public static final int push_open_link = 0x7f1502e3;

    public static final int push_open_app = 0x7f1502e2;


    public static final int status_bar_notification_info_overflow =  0x7f150398;
    /**
     * The eighteen common_ constants from here to common_signin_button_text_long fill 0x7f150072
     * to 0x7f150083 in name order, one apart each.
     */
    public static final int common_google_play_services_enable_button =  0x7f150072;
    public static final int common_google_play_services_enable_text =  0x7f150073;
    public static final int common_google_play_services_enable_title =  0x7f150074;
    public static final int common_google_play_services_install_button =  0x7f150075;
    public static final int common_google_play_services_install_text =  0x7f150076;
    public static final int common_google_play_services_install_title =  0x7f150077;
    public static final int common_google_play_services_notification_channel_name =  0x7f150078;
    public static final int common_google_play_services_notification_ticker =  0x7f150079;
    public static final int common_google_play_services_unknown_issue =  0x7f15007a;
    public static final int common_google_play_services_unsupported_text =  0x7f15007b;
    public static final int common_google_play_services_update_button =  0x7f15007c;
    public static final int common_google_play_services_update_text =  0x7f15007d;
    public static final int common_google_play_services_update_title =  0x7f15007e;
    public static final int common_google_play_services_updating_text =  0x7f15007f;
    public static final int common_google_play_services_wear_update_text =  0x7f150080;
    public static final int common_open_on_phone =  0x7f150081;
    public static final int common_signin_button_text =  0x7f150082;
    public static final int common_signin_button_text_long =  0x7f150083;
    public static final int core__version =  0x7f150088;
    public static final int fcm_fallback_notification_channel_label =  0x7f1500ff;
    /**
     * push__version at 0x7f1502df is one below push_invalid_url_text at 0x7f1502e0, the lowest of
     * the push_ text constants.
     */
    public static final int push__version =  0x7f1502df;
    public static final int sdk_utils__version =  0x7f15035b;

    private R$string() {
    }
}
