/*
 * Ignores click details and always reports Option.FAQ to the captured onOptionSelected callback.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen5121101(
  public val onOptionSelected: Function1<Option, Unit>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    onOptionSelected.invoke(Option.FAQ)
  }
}
