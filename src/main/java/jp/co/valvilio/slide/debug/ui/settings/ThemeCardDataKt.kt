/*
 * Gives composables the current theme card, or a default card with empty text.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalThemeCardData: ProvidableCompositionLocal<ThemeCardData> =
    compositionLocalOf { ThemeCardData() }
