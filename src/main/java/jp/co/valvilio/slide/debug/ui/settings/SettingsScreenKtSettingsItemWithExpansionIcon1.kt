/*
 * Empty zero-argument callback; one shared instance is reused wherever a no-op click is needed.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsItemWithExpansionIcon1 : Function0<Unit> {
  override fun invoke(): Unit {
  }

  companion object {
    public val instance: SettingsScreenKtSettingsItemWithExpansionIcon1 =
        SettingsScreenKtSettingsItemWithExpansionIcon1()
  }
}
