/*
 * Calls onOverflow only when the received text layout reports visual overflow; otherwise the
 * result is ignored.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.ui.text.TextLayoutResult

internal class SettingsScreenKtSettingsHeader4111(
  public val onOverflow: Function0<Unit>,
) : Function1<TextLayoutResult, Unit> {
  public override operator fun invoke(p1: TextLayoutResult): Unit {
    if (p1.hasVisualOverflow) onOverflow.invoke()
  }
}
