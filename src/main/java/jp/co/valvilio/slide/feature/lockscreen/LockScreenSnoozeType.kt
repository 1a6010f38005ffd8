/*
 * Snooze choices, each holding an integer value.
 */
package jp.co.valvilio.slide.feature.lockscreen

enum class LockScreenSnoozeType(val value: Int) {
    SNOOZE_15(15),
    SNOOZE_30(30),
    SNOOZE_60(60),
    /**
     * Entries are not sorted by value, so ordinal order differs from value order.
     */
    SNOOZE_2(2),
    SNOOZE_5(5),
    SNOOZE_10(10),
    ;

    companion object
}
