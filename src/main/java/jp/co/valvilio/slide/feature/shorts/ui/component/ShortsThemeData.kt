/*
 * Groups the shape, color and typography sets that LocalShortsTheme provides.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component

internal data class ShortsThemeData(
    val shapes: ShortsShapeData,
    val colors: ShortsColors,
    val typography: ShortsTypography,
)
