/*
 * Zero-argument wrapper that selects Option.THEME through the captured onOptionSelected callback.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen512131(
  public val onOptionSelected: Function1<Option, Unit>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    onOptionSelected.invoke(Option.THEME)
  }
}
