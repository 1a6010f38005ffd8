/*
 * Names four kinds of lock screen setting as plain constants with no attached value.
 */
package jp.co.valvilio.slide.common.setting

enum class LockScreenSettingType {
    LOCK_SCREEN,
    DISPLAY_SECOND,
    PUSH,
    SHORT_CUT
}
