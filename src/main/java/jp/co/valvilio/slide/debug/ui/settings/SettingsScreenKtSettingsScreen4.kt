/*
 * Accepts any Option and does nothing with it; callers share one companion instance.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen4 : Function1<Option, Unit> {
  override fun invoke(p1: Option): Unit {
  }

  companion object {
    public val instance: SettingsScreenKtSettingsScreen4 = SettingsScreenKtSettingsScreen4()
  }
}
