package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.material.Colors

object ErrorPopupDialogColors {

    /**
     * isLight is true in both palettes, so Material components treat these colors as light themed.
     */
    val dark: Colors by lazy {
        Colors(
            primary = SettingsDarkText,
            primaryVariant = SettingsDarkText,
            secondary = SettingsDarkSecondary,
            secondaryVariant = SettingsDarkSecondVariant,
            background = SettingsDarkBackground2,
            surface = SettingsDarkSecondary,
            error = PopupDialogDarkLine,
            onPrimary = SettingsDarkText,
            onSecondary = SettingsDarkText,
            onBackground = SettingsDarkText,
            onSurface = SettingsDarkText,
            onError = DarkColorMainTextColor,
            isLight = true
        )
    }

    /**
     * secondary, secondaryVariant, error and onBackground all share PopupDialogLine, so changing
     * that one color restyles all four slots.
     */
    val other: Colors by lazy {
        Colors(
            primary = PopupDialogText,
            primaryVariant = PopupDialogText,
            secondary = PopupDialogLine,
            secondaryVariant = PopupDialogLine,
            background = PopupDialogBackground,
            surface = PopupDialogBackground,
            error = PopupDialogLine,
            onPrimary = PopupDialogLine,
            onSecondary = PopupDialogText,
            onBackground = PopupDialogLine,
            onSurface = PopupDialogText,
            onError = DarkColorMainTextColor,
            isLight = true,
        )
    }
}
