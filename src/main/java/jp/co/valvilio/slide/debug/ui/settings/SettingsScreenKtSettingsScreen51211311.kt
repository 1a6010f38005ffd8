/*
 * Unlike the fixed-option wrappers, reads options.clickOption at call time and passes it to
 * onOptionSelected.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen51211311(
  public val onOptionSelected: Function1<Option, Unit>,
  public val options: OtherSettingOptions,
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    onOptionSelected.invoke(options.clickOption)
  }
}
