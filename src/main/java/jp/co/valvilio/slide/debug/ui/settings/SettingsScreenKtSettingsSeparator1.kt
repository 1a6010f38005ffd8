/*
 * Replays SettingsSeparator with the saved theme on the supplied Composer, setting the lowest bit
 * of changed and ignoring the second Int.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.runtime.Composer
import jp.co.valvilio.slide.common.type.ThemeType

internal class SettingsScreenKtSettingsSeparator1(
  public val theme: ThemeType,
  public val changed: Int,
) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(p1: Composer, p2: Int): Unit {
    SettingsSeparator(theme, p1, changed or 1)
  }
}
