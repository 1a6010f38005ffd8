/*
 * Forwards each Boolean unchanged to onChange, adding nothing but a wrapping layer.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsHeader4121(
  public val onChange: Function1<Boolean, Unit>,
) : Function1<Boolean, Unit> {
  public override operator fun invoke(p1: Boolean): Unit {
    onChange.invoke(p1)
  }
}
