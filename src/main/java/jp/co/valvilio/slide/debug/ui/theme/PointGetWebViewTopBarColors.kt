/*
 * Holds two lazily built top bar palettes, other and dark. Each sets only primary, secondary,
 * their variants, background and surface, so every on* slot comes from the lightColors defaults.
 */
package jp.co.valvilio.slide.debug.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object PointGetWebViewTopBarColors {
    val other: Colors by lazy {
        lightColors(
            primary = Color(0xFFBF0000),
            primaryVariant = Color(0xFF5F6A7C),
            secondary = Color.Black,
            secondaryVariant = Color(0xFF4C4C4C),
            background = Color(0xFFFFFFFF),
            surface = Color(0xFF4C4B4C)
        )
    }
    
    /**
     * Sets the same six slots as other, so callers can swap the two palettes without reading any
     * different slot.
     */
    val dark: Colors by lazy {
        lightColors(
            primary = Color(0xFFF79494),
            primaryVariant = Color(0xFFFFFFFF),
            secondary = Color(0xFFFFFFFF),
            secondaryVariant = Color(0xFFA6ADBD),
            background = Color(0xFF292F3E),
            surface = Color(0xFFFFFFFF)
        )
    }
}
