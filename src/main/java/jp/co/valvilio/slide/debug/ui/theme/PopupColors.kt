/*
 * Supplies lazily cached Material palettes for popup dialogs, one per theme plus noTheme. Each
 * sets the same five slots: the line color in primary, background and onBackground text, and a
 * secondary and secondaryVariant pair. Unset slots fall back to lightColors defaults.
 */
package jp.co.valvilio.slide.debug.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object PopupColors {
    /**
     * noTheme, simple, panda, eagles and vissel all share a white secondary and the same literal
     * secondaryVariant; only their line, background and text constants differ.
     */
    val noTheme: Colors by lazy {
        lightColors(
            primary = popupDialogLine,
            secondary = Color.White,
            secondaryVariant = Color(0xFFBF0000),
            background = popupDialogBackground,
            onBackground = popupDialogText
        )
    }

    val simple: Colors by lazy {
        lightColors(
            primary = popupDialogSimpleLine,
            secondary = Color.White,
            secondaryVariant = Color(0xFFBF0000),
            background = popupDialogSimpleBackground,
            onBackground = popupDialogSimpleText
        )
    }

    /**
     * The one palette whose secondary is not white: it reuses darkColorSurfaceColor for both
     * secondary and background, and a different literal for secondaryVariant.
     */
    val dark: Colors by lazy {
        lightColors(
            primary = popupDialogDarkLine,
            secondary = darkColorSurfaceColor,
            secondaryVariant = Color(0xFFF79494),
            background = darkColorSurfaceColor,
            onBackground = darkColorMainTextColor
        )
    }

    val panda: Colors by lazy {
        lightColors(
            primary = popupDialogPandaLine,
            secondary = Color.White,
            secondaryVariant = Color(0xFFBF0000),
            background = popupDialogPandaBackground,
            onBackground = popupDialogPandaText
        )
    }

    val eagles: Colors by lazy {
        lightColors(
            primary = popupDialogEaglesLine,
            secondary = Color.White,
            secondaryVariant = Color(0xFFBF0000),
            background = popupDialogEaglesBackground,
            onBackground = popupDialogEaglesText
        )
    }

    val vissel: Colors by lazy {
        lightColors(
            primary = popupDialogVisselLine,
            secondary = Color.White,
            secondaryVariant = Color(0xFFBF0000),
            background = popupDialogVisselBackground,
            onBackground = popupDialogVisselText
        )
    }
}
