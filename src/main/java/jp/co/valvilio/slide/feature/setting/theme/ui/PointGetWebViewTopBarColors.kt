/*
 * Holds two Material color sets for a web view top bar. Each is built on first read and then
 * reused. Both are made with lightColors, including dark, so any color not passed here keeps the
 * light default.
 */
package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object PointGetWebViewTopBarColors {
    val dark by lazy {
        lightColors(
            primary = Color(0xFFF79494),
            primaryVariant = Color(0xFFFFFFFF),
            secondary = Color(0xFFFFFFFF),
            secondaryVariant = Color(0xFFA6ADBD),
            background = Color(0xFF292F3E),
            surface = Color(0xFFFFFFFF)
        )
    }

    /**
     * Uses a white background with near-black secondary text, the reverse of dark.
     */
    val other by lazy {
        lightColors(
            primary = RakutenRed,
            primaryVariant = Color(0xFF5F6A7C),
            secondary = Color.Black,
            secondaryVariant = Color(0xFF4C4C4C),
            background = Color(0xFFFFFFFF),
            surface = Color(0xFF4C4B4C)
        )
    }
}
