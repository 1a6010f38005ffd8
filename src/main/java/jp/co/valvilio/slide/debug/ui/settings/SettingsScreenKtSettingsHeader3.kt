/*
 * Empty zero-argument callback; callers reuse the one companion instance instead of allocating.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsHeader3 : Function0<Unit> {
  override fun invoke(): Unit {
  }

  companion object {
    public val instance: SettingsScreenKtSettingsHeader3 = SettingsScreenKtSettingsHeader3()
  }
}
