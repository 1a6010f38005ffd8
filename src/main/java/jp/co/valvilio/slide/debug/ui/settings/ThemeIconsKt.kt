/*
 * Supplies theme icons to composables, using the panda set when none is provided.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalThemeIcons: ProvidableCompositionLocal<ThemeIcons> =
    compositionLocalOf { ThemeIcons.panda }
