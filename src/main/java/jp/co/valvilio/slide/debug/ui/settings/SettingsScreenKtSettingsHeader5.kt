/*
 * Captures all arguments of one SettingsHeader call and replays them with the supplied Composer;
 * the second Int is ignored.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.runtime.Composer
import jp.co.valvilio.slide.common.type.ThemeType

internal class SettingsScreenKtSettingsHeader5(
  public val checked: Boolean,
  public val enabled: Boolean,
  public val title: String,
  public val onCheckedChange: Function1<Boolean, Unit>,
  public val theme: ThemeType,
  public val onClick: Function0<Unit>,
  public val onActionClick: Function0<Unit>,
  public val changed: Int,
  public val defaults: Int,
) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(p1: Composer, p2: Int): Unit {
    // Sets the lowest bit of changed; for example 4 becomes 5, and 5 stays 5.
    SettingsHeader(checked, enabled, title, onCheckedChange, theme, onClick, onActionClick, p1, changed or 1, defaults)
  }
}
