/*
 * Kinds of lock screen action: snooze, settings, tutorial, showing seconds.
 */
package jp.co.valvilio.slide.lockscreen

enum class Action {
    SNOOZE,
    LS_SETTING,
    TUTORIAL,
    SHOW_SECONDS,
}
