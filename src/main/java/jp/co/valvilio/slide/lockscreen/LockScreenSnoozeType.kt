/*
 * Snooze options, each carrying an integer value unrelated to its declaration order.
 */
package jp.co.valvilio.slide.lockscreen

enum class LockScreenSnoozeType(val value: Int) {
    SNOOZE_15(15),
    SNOOZE_30(30),
    SNOOZE_60(60),
    SNOOZE_2(2),
    SNOOZE_5(5),
    SNOOZE_10(10);

    companion object
}
