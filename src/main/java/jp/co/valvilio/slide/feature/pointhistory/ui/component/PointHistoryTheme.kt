/*
 * Maps a ThemeType to a PointHistoryThemeData and exposes it, with the type itself, through two
 * composition locals for everything inside content.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType

/**
 * Readers outside any PointHistoryTheme get the panda palette with default typography and icons.
 */
val LocalPointHistoryTheme = compositionLocalOf {
    PointHistoryThemeData(
        PointHistoryColors.panda,
        PointHistoryTypography.default,
        PointHistoryIconography.default,
    )
}

val LocalThemeType = compositionLocalOf { ThemeType.PANDA }

@Composable
fun PointHistoryTheme(themeType: ThemeType, content: @Composable () -> Unit) {
    // Recomputed whenever the theme type changes
    val data = remember(themeType) {
        // SIMPLE, EAGLE, VISSEL and DARK get their own palettes, while PANDA and any other type
        // fall back to panda.
        val colors = when (themeType) {
            ThemeType.SIMPLE -> PointHistoryColors.simple
            ThemeType.EAGLE -> PointHistoryColors.eagles
            ThemeType.VISSEL -> PointHistoryColors.vissel
            ThemeType.DARK -> PointHistoryColors.dark
            else -> PointHistoryColors.panda
        }
        val typography = PointHistoryTypography.default
        // Only DARK swaps in its own drawables, and every other type keeps the default set.
        val icons = when (themeType) {
            ThemeType.DARK -> PointHistoryIconography(
                close = R.drawable.btn_tab_close_darkcolor_pink,
                pointClub = R.drawable.button_point_club_pink,
                brandLogo = R.drawable.ic_brand_logo_single_line_white,
            )
            else -> PointHistoryIconography.default
        }
        PointHistoryThemeData(colors, typography, icons)
    }
    // Both locals are provided together, so readers always see a theme type that matches the data.
    CompositionLocalProvider(
        LocalPointHistoryTheme provides data,
        LocalThemeType provides themeType,
    ) { content() }
}
