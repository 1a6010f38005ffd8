/*
 * Wraps the Material Switch with caller-supplied thumb and track colors, drawn at full track
 * opacity.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@Composable
internal fun SwitchContent(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    checkedThumbColor: Color,
    checkedTrackColor: Color,
    uncheckedThumbColor: Color,
    uncheckedTrackColor: Color
) {
    // remember, keyed on onCheckedChange, keeps one wrapper lambda across recompositions and
    // builds a new one only when the caller passes a different callback.
    val onChange: (Boolean) -> Unit = remember(onCheckedChange) { { onCheckedChange(it) } }
    // Both track alphas are set to 1f, so the given track colors show fully opaque instead of at
    // the defaults' lowered alpha.
    Switch(
        checked = checked,
        onCheckedChange = onChange,
        colors = SwitchDefaults.colors(
            checkedThumbColor = checkedThumbColor,
            checkedTrackColor = checkedTrackColor,
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = uncheckedThumbColor,
            uncheckedTrackColor = uncheckedTrackColor,
            uncheckedTrackAlpha = 1f
        )
    )
}
