/*
 * Holds named int constants for layouts, every one in the 0x7f0e high half and no two equal. They
 * are inlined into readers at compile time, so a changed value needs those readers to be
 * recompiled. The private constructor leaves only static access.
 */
package com.valvilio.tech.mobile.push;

/*
 * This class is used to find R.layout.* attributes from this library space.
 */
public final class R$layout {

    /**
     * The push_ layouts fill 0x7f0e012f to 0x7f0e013c without a gap, in alphabetical order.
     * push_template_banner_01 at 0x7f0e0132 therefore follows push_playback_controller at
     * 0x7f0e0131, even though it is declared first.
     */
    public static final int push_template_banner_01 = 0x7f0e0132;

    public static final int push_alternative_text = 0x7f0e012f;

    public static final int push_playback_controller = 0x7f0e0131;

    public static final int push_template_banner_02 = 0x7f0e0133;

    public static final int push_template_banner_03 = 0x7f0e0134;

    public static final int push_template_extended_01 = 0x7f0e0135;

    public static final int push_alternative_text_audio = 0x7f0e0130;

    public static final int push_template_extended_01_v_12 = 0x7f0e0136;

    public static final int push_template_extended_02 = 0x7f0e0137;

    public static final int push_template_extended_02_v_12 = 0x7f0e0138;

    public static final int push_template_extended_03 = 0x7f0e0139;

    public static final int push_template_extended_03_reduce_space = 0x7f0e013a;

    public static final int push_template_extended_04 = 0x7f0e013b;


    public static final int push_template_extended_04_v_12 = 0x7f0e013c;
    /**
     * custom_dialog at 0x7f0e0059 and the notification_ layouts from 0x7f0e0107 to 0x7f0e0116 lie
     * outside the push_ run.
     */
    public static final int custom_dialog = 0x7f0e0059;

    public static final int notification_action =  0x7f0e0107;
    public static final int notification_action_tombstone =  0x7f0e0108;
    public static final int notification_template_custom_big =  0x7f0e0110;
    public static final int notification_template_icon_group =  0x7f0e0111;
    public static final int notification_template_part_chronometer =  0x7f0e0115;
    public static final int notification_template_part_time =  0x7f0e0116;

    private R$layout() {
    }
}
