/*
 * Singleton callback taking a launcher app setting and text; invoking it ignores both arguments.
 */
package jp.co.valvilio.slide.debug.ui.settings

import jp.co.valvilio.slide.common.setting.LockScreenSettingLauncherApp

object LauncherAppCircleHandler : (LockScreenSettingLauncherApp, String) -> Unit {
    override fun invoke(app: LockScreenSettingLauncherApp, text: String) = Unit
}
