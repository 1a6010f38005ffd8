/*
 * Holds named int constants for view and tag identifiers, every one in the 0x7f0b high half and no
 * two equal, so they can serve together as case labels of one switch. Each is a compile-time
 * constant, so the compiler copies its number into every class that reads it. After a value
 * changes here, each reader must be recompiled to see the change. Declaration order does not
 * follow value order anywhere in the class, so a constant's position says nothing about its
 * number. The class is final with a private constructor and only groups these fields.
 */
package com.valvilio.tech.mobile.push;

/*
 * This class is used to find R.id.* attributes from this library space.
 */
public final class R$id {

    /**
     * media_controller at 0x7f0b032a is declared before icon_only at 0x7f0b021e and adjust_height
     * at 0x7f0b0064, both of which are lower.
     */
    public static final int media_controller = 0x7f0b032a;

    public static final int icon_only = 0x7f0b021e;

    public static final int standard = 0x7f0b04ea;

    public static final int wide = 0x7f0b05ae;

    public static final int adjust_height = 0x7f0b0064;

    /**
     * accessibility_action_clickable_span at 0x7f0b0017 sits just below the custom action block,
     * which starts at 0x7f0b0018.
     */
    public static final int accessibility_action_clickable_span = 0x7f0b0017;

    /**
     * The custom action values follow their names in string order, not numeric order: _0 is
     * 0x7f0b0018, _1 is 0x7f0b0019, _10 is 0x7f0b001a, and _2 is 0x7f0b0024, right after _19 at
     * 0x7f0b0023. The identifier for action N therefore cannot be computed by adding N to the
     * identifier of action 0; each index has to be mapped to its own named constant.
     */
    public static final int accessibility_custom_action_0 = 0x7f0b0018;

    public static final int accessibility_custom_action_1 = 0x7f0b0019;

    public static final int accessibility_custom_action_10 = 0x7f0b001a;

    public static final int accessibility_custom_action_11 = 0x7f0b001b;

    public static final int accessibility_custom_action_12 = 0x7f0b001c;

    public static final int accessibility_custom_action_13 = 0x7f0b001d;

    public static final int accessibility_custom_action_14 = 0x7f0b001e;

    public static final int accessibility_custom_action_15 = 0x7f0b001f;

    public static final int accessibility_custom_action_16 = 0x7f0b0020;

    public static final int accessibility_custom_action_17 = 0x7f0b0021;

    public static final int accessibility_custom_action_18 = 0x7f0b0022;

    public static final int accessibility_custom_action_19 = 0x7f0b0023;

    public static final int accessibility_custom_action_2 = 0x7f0b0024;

    public static final int accessibility_custom_action_20 = 0x7f0b0025;

    public static final int accessibility_custom_action_21 = 0x7f0b0026;

    public static final int accessibility_custom_action_22 = 0x7f0b0027;

    public static final int accessibility_custom_action_23 = 0x7f0b0028;

    public static final int accessibility_custom_action_24 = 0x7f0b0029;

    public static final int accessibility_custom_action_25 = 0x7f0b002a;

    public static final int accessibility_custom_action_26 = 0x7f0b002b;

    public static final int accessibility_custom_action_27 = 0x7f0b002c;

    public static final int accessibility_custom_action_28 = 0x7f0b002d;

    public static final int accessibility_custom_action_29 = 0x7f0b002e;

    public static final int accessibility_custom_action_3 = 0x7f0b002f;

    public static final int accessibility_custom_action_30 = 0x7f0b0030;

    public static final int accessibility_custom_action_31 = 0x7f0b0031;

    public static final int accessibility_custom_action_4 = 0x7f0b0032;

    public static final int accessibility_custom_action_5 = 0x7f0b0033;

    public static final int accessibility_custom_action_6 = 0x7f0b0034;

    public static final int accessibility_custom_action_7 = 0x7f0b0035;

    public static final int accessibility_custom_action_8 = 0x7f0b0036;

    /**
     * The 32 custom actions, _0 through _31, end here at 0x7f0b0037, filling 0x7f0b0018 to
     * 0x7f0b0037 without a gap.
     */
    public static final int accessibility_custom_action_9 = 0x7f0b0037;

    public static final int adjust_width =  0x7f0b0065;
    public static final int async =  0x7f0b009b;
    public static final int auto =  0x7f0b009e;
    public static final int forever =  0x7f0b01e3;
    /**
     * The tag_ constants form two runs, 0x7f0b050f to 0x7f0b0512 and 0x7f0b051a to 0x7f0b051c.
     * tag_screen_reader_focusable, declared further down, holds 0x7f0b0517, between the two runs.
     */
    public static final int tag_accessibility_actions =  0x7f0b050f;
    public static final int tag_accessibility_clickable_spans =  0x7f0b0510;
    public static final int tag_accessibility_heading =  0x7f0b0511;
    public static final int tag_accessibility_pane_title =  0x7f0b0512;
    public static final int tag_transition_group =  0x7f0b051a;
    public static final int tag_unhandled_key_event_manager =  0x7f0b051b;
    public static final int tag_unhandled_key_listeners =  0x7f0b051c;
    public static final int top =  0x7f0b056f;
    public static final int chronometer =  0x7f0b0117;
    public static final int action_container =  0x7f0b0045;
    public static final int action_divider =  0x7f0b0047;
    public static final int action_image =  0x7f0b0048;
    public static final int action_text =  0x7f0b0050;
    public static final int actions =  0x7f0b0051;
    public static final int none =  0x7f0b0380;
    public static final int normal =  0x7f0b0381;
    /**
     * notification_background at 0x7f0b0383 and the two notification_main_column constants at
     * 0x7f0b0385 and 0x7f0b0386 are split by playback at 0x7f0b03bd in declaration order, though
     * not in value.
     */
    public static final int notification_background = 0x7f0b0383;
    public static final int playback = 0x7f0b03bd;
    public static final int notification_main_column = 0x7f0b0385;
    public static final int notification_main_column_container = 0x7f0b0386;
    public static final int right = 0x7f0b0485;
    public static final int right_icon = 0x7f0b0487;
    public static final int blocking =  0x7f0b00c2;
    public static final int bottom =  0x7f0b00c4;
    /**
     * button_01 to button_03 take 0x7f0b00e9 to 0x7f0b00eb, and button_text_01 to button_text_03
     * take 0x7f0b00f1 to 0x7f0b00f3. For example, button_02 is 0x7f0b00ea and button_text_02 is
     * 0x7f0b00f2.
     */
    public static final int button_01 =  0x7f0b00e9;
    public static final int button_02 =  0x7f0b00ea;
    public static final int button_03 =  0x7f0b00eb;
    public static final int button_text_01 =  0x7f0b00f1;
    public static final int button_text_02 =  0x7f0b00f2;
    public static final int button_text_03 =  0x7f0b00f3;
    /**
     * audio_media_02 at 0x7f0b009d lies between async at 0x7f0b009b and auto at 0x7f0b009e.
     * audio_loading_fail_text, declared at the end of the class, takes 0x7f0b009c.
     */
    public static final int audio_media_02 = 0x7f0b009d;
    public static final int dark =  0x7f0b014c;
    public static final int icon_group =  0x7f0b021d;
    public static final int image_media_01 =  0x7f0b0227;
    public static final int info =  0x7f0b022e;
    public static final int italic =  0x7f0b0237;
    public static final int left =  0x7f0b0249;
    public static final int light =  0x7f0b024c;
    /**
     * line1 and line3 are consecutive, 0x7f0b0251 and 0x7f0b0252; no line2 constant exists in this
     * class.
     */
    public static final int line1 =  0x7f0b0251;
    public static final int line3 =  0x7f0b0252;
    public static final int main_container =  0x7f0b0270;
    public static final int right_side =  0x7f0b0488;
    public static final int tag_screen_reader_focusable =  0x7f0b0517;
    /**
     * text at 0x7f0b0527, text2 at 0x7f0b0528 and textMessage at 0x7f0b052a (declared further
     * down) are distinct identifiers despite the shared prefix, as are text_01 and text_02 at
     * 0x7f0b0531 and 0x7f0b0532.
     */
    public static final int text =  0x7f0b0527;
    public static final int text_01 =  0x7f0b0531;
    public static final int text_02 =  0x7f0b0532;
    public static final int text_container_01 =  0x7f0b0536;
    public static final int text_container_02 =  0x7f0b0537;
    public static final int time =  0x7f0b055d;
    public static final int title =  0x7f0b0561;
    public static final int dialog_button =  0x7f0b0165;
    public static final int icon =  0x7f0b0219;
    public static final int text2 =  0x7f0b0528;

    /**
     * start at 0x7f0b04eb is one above standard at 0x7f0b04ea, which is declared near the top of
     * the class.
     */
    public static final int start = 0x7f0b04eb;

    public static final int end = 0x7f0b0186;

    public static final int actionButton = 0x7f0b0039;

    public static final int textMessage = 0x7f0b052a;

    /**
     * progress_end_text at 0x7f0b03de is lower than both progress_start_text at 0x7f0b03e0 and
     * progressbar at 0x7f0b03e1, although it is declared last of the three.
     */
    public static final int progress_start_text = 0x7f0b03e0;
    public static final int progressbar = 0x7f0b03e1;
    public static final int progress_end_text = 0x7f0b03de;

    public static final int alternative_audio = 0x7f0b0077;

    /**
     * media_01 at 0x7f0b0328 is two below media_controller at 0x7f0b032a, and
     * image_loading_fail_text at 0x7f0b0226 is one below image_media_01 at 0x7f0b0227.
     */
    public static final int media_01 = 0x7f0b0328;

    public static final int audio_loading_fail_text = 0x7f0b009c;

    public static final int image_loading_fail_text = 0x7f0b0226;


    /**
     * Private and empty, so nothing outside the class can make an instance.
     */
    private R$id() {
    }
}
