/*
 * Each invocation passes Option.CLOSE to onOptionSelected and does nothing else.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen512111(
  public val onOptionSelected: Function1<Option, Unit>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    onOptionSelected.invoke(Option.CLOSE)
  }
}
