/*
 * Maps each lock-screen launcher choice to a fixed integer code: 98, 99, 1 or 2.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen

enum class LockScreenSettingLauncherApp(val value: Int) {
    R_POINT_CARD(98), R_PAY(99),
    LAUNCHER1(1), LAUNCHER2(2);
}
