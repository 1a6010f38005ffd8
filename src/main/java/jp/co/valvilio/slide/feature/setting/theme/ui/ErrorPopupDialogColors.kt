/*
 * Supplies two Material Colors palettes for error popup dialogs. Each is built once, on first
 * read, from the shared color values: dark uses the Dark settings colors and other uses the
 * generic popup colors. Both use darkColorMainTextColor for onError and set isLight to true.
 */
package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.material.Colors

object ErrorPopupDialogColors {

    /**
     * settingsDarkText fills primary, primaryVariant and every on-color except onError; surface
     * and secondary both use settingsDarkSecondary. Because isLight is true, Material components
     * that branch on it treat this palette as light.
     */
    val dark: Colors by lazy {
        Colors(
            primary = settingsDarkText,
            primaryVariant = settingsDarkText,
            secondary = settingsDarkSecondary,
            secondaryVariant = settingsDarkSecondVariant,
            background = settingsDarkBackground2,
            surface = settingsDarkSecondary,
            error = popupDialogDarkLine,
            onPrimary = settingsDarkText,
            onSecondary = settingsDarkText,
            onBackground = settingsDarkText,
            onSurface = settingsDarkText,
            onError = darkColorMainTextColor,
            isLight = true
        )
    }

    /**
     * secondary, secondaryVariant, error and onBackground all share popupDialogLine, so changing
     * that one color restyles all four slots.
     */
    val other: Colors by lazy {
        // popupDialogText fills primary, primaryVariant, onSecondary and onSurface, while
        // onPrimary uses the line color, so content drawn on primary appears in popupDialogLine.
        Colors(
            primary = popupDialogText,
            primaryVariant = popupDialogText,
            secondary = popupDialogLine,
            secondaryVariant = popupDialogLine,
            background = popupDialogBackground,
            surface = popupDialogBackground,
            error = popupDialogLine,
            onPrimary = popupDialogLine,
            onSecondary = popupDialogText,
            onBackground = popupDialogLine,
            onSurface = popupDialogText,
            onError = darkColorMainTextColor,
            isLight = true,
        )
    }
}
