/*
 * Discards the Boolean it receives; the shared instance fills a toggle slot without any effect.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsItemWithToggle1 : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean): Unit {
  }

  companion object {
    public val instance: SettingsScreenKtSettingsItemWithToggle1 =
        SettingsScreenKtSettingsItemWithToggle1()
  }
}
