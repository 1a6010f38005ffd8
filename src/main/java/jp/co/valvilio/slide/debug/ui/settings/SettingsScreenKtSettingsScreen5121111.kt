/*
 * Turns a zero-argument click into a call of onOptionSelected with Option.FEEDBACK.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen5121111(
  public val onOptionSelected: Function1<Option, Unit>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    onOptionSelected.invoke(Option.FEEDBACK)
  }
}
