/*
 * Holds two Material color sets for an error popup, named dark and other, each built lazily on
 * first access and then reused.
 */
package jp.co.valvilio.slide.debug.ui.theme

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object ErrorPopupDialogColors {
    /**
     * Built with lightColors, so isLight stays true; slots not passed keep the lightColors
     * defaults.
     */
    val dark by lazy {
        lightColors(
            primary = darkColorSurfaceColor,
            secondary = Color.White,
            background = darkColorSurfaceColor,
            onPrimary = Color(0xFFF79494),
            onBackground = Color(0xFF8B8B8B)
        )
    }

    val other by lazy {
        lightColors(
            primary = Color.White,
            secondary = Color.Black,
            onPrimary = Color(0xFFBF0000),
            onBackground = Color.White
        )
    }
}
