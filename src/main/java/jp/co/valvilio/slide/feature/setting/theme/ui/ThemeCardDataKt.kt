/*
 * Composition local carrying the current theme card, which falls back to the panda preset when no
 * value is provided.
 */
@file:JvmName("ThemeCardDataKt")

package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalThemeCardData: ProvidableCompositionLocal<ThemeCardData> = compositionLocalOf {
    ThemeCardData.panda
}
