/*
 * Gives each template kind a fixed integer from 0 to 8; the empty companion lets extension
 * functions attach to the type.
 */
package jp.co.valvilio.slide.common.ui

enum class TemplateType(val value: Int) {
    COMMON(0),
    LOCK_SCREEN_SNOOZE(1),
    ERROR(2),
    MESSAGE_ONLY(3),
    COUPON_EXPLANATION(4),
    EXPLANATION_TEMPLATE_1(5),
    EXPLANATION_TEMPLATE_2(6),
    COUPON_EXPLANATION_1(7),
    COUPON_EXPLANATION_2(8),

    ;

    companion object
}
