/*
 * Names the kinds of lock-screen setting, such as push and quick launch.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen

enum class LockScreenSettingType {
    LOCK_SCREEN,
    DISPLAY_SECOND,
    PUSH,
    SHORT_CUT,
    QUICK_LAUNCH
}
