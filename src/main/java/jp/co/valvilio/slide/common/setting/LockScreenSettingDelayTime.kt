/*
 * Lists the lock screen delay options, each with an Int value; NONE holds 0.
 */
package jp.co.valvilio.slide.common.setting

enum class LockScreenSettingDelayTime(
    val value: Int
) {
    NONE(0),
    DELAY_5(5),
    DELAY_15(15),
    DELAY_30(30),
    DELAY_60(60);

    companion object
}
