package jp.co.valvilio.slide.feature.search.uiComponent.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Has no default: reading this without a provider above it throws IllegalStateException.
 */
val LocalSearchColors: ProvidableCompositionLocal<SearchColors> = compositionLocalOf<SearchColors> {
    error("No SearchColors provided")
}
