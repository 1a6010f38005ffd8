/*
 * Lists the lock screen launcher app options; each Int value differs from its ordinal.
 */
package jp.co.valvilio.slide.common.setting

enum class LockScreenSettingLauncherApp(
    val value: Int
) {
    R_POINT_CARD(98),
    R_PAY(99),
    LAUNCHER1(1),
    LAUNCHER2(2);
}
