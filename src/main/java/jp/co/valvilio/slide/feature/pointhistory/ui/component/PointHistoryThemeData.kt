/*
 * Bundles one palette, typography and icon set as the value held by LocalPointHistoryTheme.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

data class PointHistoryThemeData(
    val colors: PointHistoryColors,
    val typography: PointHistoryTypography,
    val icons: PointHistoryIconography,
)
