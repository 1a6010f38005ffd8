/*
 * A callback that takes a launcher app and a String, ignores both and returns nothing.
 */
package jp.co.valvilio.slide.debug.ui.settings

import jp.co.valvilio.slide.common.setting.LockScreenSettingLauncherApp

internal object LockScreenSettingScreenLambda6 : Function2<LockScreenSettingLauncherApp, String,
    Unit> {
  override fun invoke(p1: LockScreenSettingLauncherApp, p2: String) {}
}
