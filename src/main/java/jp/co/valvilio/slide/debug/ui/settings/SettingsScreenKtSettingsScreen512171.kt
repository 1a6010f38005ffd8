/*
 * Discards its Boolean argument; the only effect is passing Option.POINT_SOUND to
 * onOptionSelected.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen512171(
  public val onOptionSelected: Function1<Option, Unit>,
) : Function1<Boolean, Unit> {
  public override operator fun invoke(p1: Boolean): Unit {
    onOptionSelected.invoke(Option.POINT_SOUND)
  }
}
