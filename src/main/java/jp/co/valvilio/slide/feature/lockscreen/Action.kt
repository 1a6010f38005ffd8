/*
 * A plain set of lock screen actions with no values attached to them.
 */
package jp.co.valvilio.slide.feature.lockscreen

enum class Action {
    SNOOZE,
    LS_SETTING,
    TUTORIAL,
    SHOW_SECONDS,
}
