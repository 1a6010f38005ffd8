/*
 * Stores the arguments of one SettingsItem call, including the nullable label, and reruns it on
 * the supplied Composer, ignoring the second Int.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class SettingsScreenKtSettingsItem3(
  public val modifier: Modifier,
  public val iconResId: Int,
  public val labelResId: Int,
  public val label: String?,
  public val enabled: Boolean,
  public val onClick: Function0<Unit>,
  public val changed: Int,
  public val defaults: Int,
) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(p1: Composer, p2: Int): Unit {
    // Lowest bit of changed is forced on: 2 becomes 3.
    SettingsItem(modifier, iconResId, labelResId, label, enabled, onClick, p1, changed or 1, defaults)
  }
}
