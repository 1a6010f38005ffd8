/*
 * Wraps the selected palette so the theme travels as one value.
 */
package jp.co.valvilio.slide.feature.appdriver.ui

data class AppDriverThemeData(
    val colors: AppDriverColors
)
