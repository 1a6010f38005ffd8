/*
 * Defines two fixed palettes, a white-backed light one and a dark one, each pairing a background
 * with a primary accent color.
 */
package jp.co.valvilio.slide.feature.appdriver.ui

import androidx.compose.ui.graphics.Color

data class AppDriverColors(
    val background: Color,
    val primary: Color,
) {
    companion object {
        val default = AppDriverColors(
            background = Color.White,
            primary = Color(0xFFBF0000)
        )

        val dark = AppDriverColors(
            background = Color(0xFF161C2B),
            primary = Color(0xFFF79494)
        )
    }
}
