/*
 * Takes a Boolean and ignores it; the companion instance is a reusable no-op.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen3 : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean): Unit {
  }

  companion object {
    public val instance: SettingsScreenKtSettingsScreen3 = SettingsScreenKtSettingsScreen3()
  }
}
