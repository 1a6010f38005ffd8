/*
 * Reports Option.EXPAND to onOptionSelected whenever invoked; no state is kept between calls.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen5121121(
  public val onOptionSelected: Function1<Option, Unit>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    onOptionSelected.invoke(Option.EXPAND)
  }
}
