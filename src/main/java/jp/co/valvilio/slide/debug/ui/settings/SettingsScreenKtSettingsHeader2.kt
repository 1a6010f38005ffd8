/*
 * Does nothing when invoked; the shared instance serves as a no-op callback.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsHeader2 : Function0<Unit> {
  override fun invoke(): Unit {
  }

  companion object {
    public val instance: SettingsScreenKtSettingsHeader2 = SettingsScreenKtSettingsHeader2()
  }
}
