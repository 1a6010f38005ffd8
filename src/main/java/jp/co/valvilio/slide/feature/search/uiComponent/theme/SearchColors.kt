package jp.co.valvilio.slide.feature.search.uiComponent.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Without a provider above it, this gives the default palette, as LocalSearchIcons does.
 */
val LocalSearchColors: ProvidableCompositionLocal<SearchColors> = compositionLocalOf<SearchColors> {
    SearchColors.simple
}
