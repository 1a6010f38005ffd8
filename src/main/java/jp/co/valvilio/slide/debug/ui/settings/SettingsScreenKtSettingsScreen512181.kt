/*
 * Adapts a no-argument click into onOptionSelected(Option.ANNOUNCEMENT); the captured callback
 * decides what follows.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen512181(
  public val onOptionSelected: Function1<Option, Unit>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    onOptionSelected.invoke(Option.ANNOUNCEMENT)
  }
}
