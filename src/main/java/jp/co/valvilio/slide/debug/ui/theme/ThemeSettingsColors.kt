/*
 * Holds five Material color palettes for the theme-settings screen. Each palette is built once, on
 * first access, through a lazy delegate and is then returned by its matching public getter. Every
 * palette overrides only onPrimary and background, and all other slots keep the lightColors
 * defaults.
 */
package jp.co.valvilio.slide.debug.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors

object ThemeSettingsColors {

    private val simpleColors by lazy {
        lightColors(
            onPrimary = themeSettingsSimpleText,
            background = themeSettingsSimpleBackground
        )
    }

    /**
     * This palette is built with lightColors like the others, so isLight stays true and every
     * unset slot keeps a light default; only the text and background colors differ from the other
     * palettes.
     */
    private val darkColors by lazy {
        lightColors(
            onPrimary = themeSettingDarkText,
            background = themeSettingsDarkBackground
        )
    }

    private val pandaColors by lazy {
        lightColors(
            onPrimary = themeSettingsPandaText,
            background = themeSettingsPandaBackground
        )
    }

    private val eaglesColors by lazy {
        lightColors(
            onPrimary = themeSettingsEaglesText,
            background = themeSettingsEaglesBackground
        )
    }

    private val visselColors by lazy {
        lightColors(
            onPrimary = themeSettingsVisselText,
            background = themeSettingsVisselBackground
        )
    }

    val simple: Colors
        get() = simpleColors

    val dark: Colors
        get() = darkColors

    val panda: Colors
        get() = pandaColors

    val eagles: Colors
        get() = eaglesColors

    val vissel: Colors
        get() = visselColors
}
