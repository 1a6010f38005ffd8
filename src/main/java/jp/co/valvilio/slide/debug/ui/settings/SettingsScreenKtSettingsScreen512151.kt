/*
 * Same behavior as the other CUSTOMIZE wrapper: invoking it reports Option.CUSTOMIZE to
 * onOptionSelected.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen512151(
  public val onOptionSelected: Function1<Option, Unit>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    onOptionSelected.invoke(Option.CUSTOMIZE)
  }
}
