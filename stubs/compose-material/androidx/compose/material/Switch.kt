// Stand-in for androidx.compose.material.Switch, SwitchDefaults, Slider and SliderDefaults (compose
// material 1.x, not served by Maven Central): hand on to the served material3 Switch and Slider.
package androidx.compose.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Immutable
class SwitchColors(
    val checkedThumbColor: Color,
    val checkedTrackColor: Color,
    val uncheckedThumbColor: Color,
    val uncheckedTrackColor: Color,
    val disabledCheckedThumbColor: Color,
    val disabledCheckedTrackColor: Color,
    val disabledUncheckedThumbColor: Color,
    val disabledUncheckedTrackColor: Color
)

object SwitchDefaults {
    @Composable
    fun colors(
        checkedThumbColor: Color = MaterialTheme.colors.secondaryVariant,
        checkedTrackColor: Color = checkedThumbColor,
        checkedTrackAlpha: Float = 0.54f,
        uncheckedThumbColor: Color = MaterialTheme.colors.surface,
        uncheckedTrackColor: Color = MaterialTheme.colors.onSurface,
        uncheckedTrackAlpha: Float = 0.38f,
        disabledCheckedThumbColor: Color = checkedThumbColor.copy(alpha = 0.38f),
        disabledCheckedTrackColor: Color = checkedTrackColor.copy(alpha = 0.38f * checkedTrackAlpha),
        disabledUncheckedThumbColor: Color = uncheckedThumbColor.copy(alpha = 0.38f),
        disabledUncheckedTrackColor: Color = uncheckedTrackColor.copy(alpha = 0.38f * uncheckedTrackAlpha)
    ): SwitchColors = SwitchColors(
        checkedThumbColor, checkedTrackColor.copy(alpha = checkedTrackAlpha * checkedTrackColor.alpha),
        uncheckedThumbColor, uncheckedTrackColor.copy(alpha = uncheckedTrackAlpha * uncheckedTrackColor.alpha),
        disabledCheckedThumbColor, disabledCheckedTrackColor, disabledUncheckedThumbColor, disabledUncheckedTrackColor
    )
}

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    colors: SwitchColors = SwitchDefaults.colors()
) = androidx.compose.material3.Switch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    enabled = enabled,
    interactionSource = interactionSource,
    colors = androidx.compose.material3.SwitchDefaults.colors(
        checkedThumbColor = colors.checkedThumbColor,
        checkedTrackColor = colors.checkedTrackColor,
        checkedBorderColor = colors.checkedTrackColor,
        uncheckedThumbColor = colors.uncheckedThumbColor,
        uncheckedTrackColor = colors.uncheckedTrackColor,
        uncheckedBorderColor = colors.uncheckedTrackColor,
        disabledCheckedThumbColor = colors.disabledCheckedThumbColor,
        disabledCheckedTrackColor = colors.disabledCheckedTrackColor,
        disabledUncheckedThumbColor = colors.disabledUncheckedThumbColor,
        disabledUncheckedTrackColor = colors.disabledUncheckedTrackColor
    )
)

@Immutable
class SliderColors(val thumbColor: Color, val activeTrackColor: Color, val inactiveTrackColor: Color)

object SliderDefaults {
    @Composable
    fun colors(
        thumbColor: Color = MaterialTheme.colors.primary,
        activeTrackColor: Color = MaterialTheme.colors.primary,
        inactiveTrackColor: Color = activeTrackColor.copy(alpha = 0.24f)
    ): SliderColors = SliderColors(thumbColor, activeTrackColor, inactiveTrackColor)
}

@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null,
    colors: SliderColors = SliderDefaults.colors()
) = androidx.compose.material3.Slider(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    enabled = enabled,
    valueRange = valueRange,
    steps = steps,
    onValueChangeFinished = onValueChangeFinished,
    colors = androidx.compose.material3.SliderDefaults.colors(
        thumbColor = colors.thumbColor,
        activeTrackColor = colors.activeTrackColor,
        inactiveTrackColor = colors.inactiveTrackColor
    ),
    interactionSource = interactionSource ?: androidx.compose.runtime.remember { MutableInteractionSource() }
)
