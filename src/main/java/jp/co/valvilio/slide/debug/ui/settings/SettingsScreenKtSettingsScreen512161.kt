/*
 * Invoking it reports Option.THEME to onOptionSelected, matching the other THEME wrapper exactly.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen512161(
  public val onOptionSelected: Function1<Option, Unit>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    onOptionSelected.invoke(Option.THEME)
  }
}
