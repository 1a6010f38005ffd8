/*
 * Composition local for the current theme icons, falling back to the panda preset when nothing is
 * provided.
 */
@file:JvmName("ThemeIconsKt")

package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalThemeIcons: ProvidableCompositionLocal<ThemeIcons> = compositionLocalOf {
    ThemeIcons.panda
}
