/*
 * Converts the reported layout size to Dp through density and writes it into widthState, so
 * anything reading that state sees the latest value.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

internal class SettingsScreenKtSettingsScreen5111(
  public val density: Density,
  public val widthState: MutableState<Dp>,
) : Function1<LayoutCoordinates, Unit> {
  public override operator fun invoke(p1: LayoutCoordinates): Unit {
    val dp: Dp = density.toDp(IntSize.b(p1.size))
    widthState.value = dp
  }
}
