/*
 * Each call hands Option.USER_GUIDE to onOptionSelected; the wrapper keeps no state.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SettingsScreenKtSettingsScreen512191(
  public val onOptionSelected: Function1<Option, Unit>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    onOptionSelected.invoke(Option.USER_GUIDE)
  }
}
