/*
 * Empty zero-argument callback; its shared companion instance acts as a default no-op.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsItem1 : Function0<Unit> {
  override fun invoke(): Unit {
  }

  companion object {
    public val instance: SettingsScreenKtSettingsItem1 = SettingsScreenKtSettingsItem1()
  }
}
