/*
 * Ignores the Boolean it gets; the shared instance serves as a no-op callback.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsHeader1 : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean): Unit {
  }

  companion object {
    public val instance: SettingsScreenKtSettingsHeader1 = SettingsScreenKtSettingsHeader1()
  }
}
