/*
 * Defines the Material Colors palettes used by popups: one per theme, a no-theme fallback, and a
 * light and dark pair for the coupon explanation popup. Each is a lazy property, built once on
 * first read and then shared. Several palettes reuse colors that also appear in
 * LockScreenSettingsColors, such as themeSettingsModalSimple and redViolet, but the two objects
 * are independent, so changing one palette does not affect the other.
 */
package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.material.Colors

object PopupColors {
    /**
     * Fallback palette in which the primary pair and the secondary pair each use one color for
     * both the main and the variant slot.
     */
    val noTheme by lazy {
        Colors(
            primary = mirage,
            primaryVariant = mirage,
            secondary = silk,
            secondaryVariant = silk,
            background = white,
            surface = white,
            error = athensGray,
            onPrimary = mirage,
            onSecondary = white,
            onBackground = black,
            onSurface = black,
            onError = frost,
            isLight = false,
        )
    }

    val simple by lazy {
        Colors(
            primary = themeSettingsModalSimple,
            primaryVariant = ebony,
            secondary = themeSettingsSimple,
            secondaryVariant = redViolet,
            background = aquaHaze,
            surface = white,
            error = dustyRose,
            onPrimary = white,
            onSecondary = abbey,
            onBackground = black,
            onSurface = abbey,
            onError = white,
            isLight = true
        )
    }

    /**
     * Unlike LockScreenSettingsColors.dark, primary here is dustyRose, which the simple popup
     * palette uses as its error color.
     */
    val dark by lazy {
        Colors(
            primary = dustyRose,
            primaryVariant = mirage,
            secondary = silk,
            secondaryVariant = silk,
            background = valhalla,
            surface = shuttleGray,
            error = watermelonPink,
            onPrimary = white,
            onSecondary = white,
            onBackground = white,
            onSurface = white,
            onError = razzmatazz,
            isLight = false
        )
    }

    /**
     * Marked dark with all on-colors white, whereas the panda lock screen palette is light with
     * hardBlue text; here hardBlue is the background instead.
     */
    val panda by lazy {
        Colors(
            primary = seance,
            primaryVariant = heliotrope,
            secondary = lightSkyBlue,
            secondaryVariant = purplePizzaz,
            background = hardBlue,
            surface = cornFlowerBlue,
            error = forgetMeNotBlue,
            onPrimary = white,
            onSecondary = white,
            onBackground = white,
            onSurface = white,
            onError = white,
            isLight = false
        )
    }

    /**
     * onPrimary and onSecondary use charm, the same color as surface.
     */
    val eagles by lazy {
        Colors(
            primary = redViolet,
            primaryVariant = richLavender,
            secondary = themeSettingsEagle,
            secondaryVariant = wildWatermelon,
            background = seaShell,
            surface = charm,
            error = brightYarrow,
            onPrimary = charm,
            onSecondary = charm,
            onBackground = redViolet,
            onSurface = redViolet,
            onError = redViolet,
            isLight = true
        )
    }

    val vissel by lazy {
        Colors(
            primary = themeSettingsVissel,
            primaryVariant = richLavender,
            secondary = themeSettingsVissel,
            secondaryVariant = paleCornflowerBlue,
            background = porcelain,
            surface = cosmos,
            error = pictonBlue,
            onPrimary = white,
            onSecondary = white,
            onBackground = richLavender,
            onSurface = richLavender,
            onError = black,
            isLight = true
        )
    }

    /**
     * couponExplanation and couponExplanationDark mirror each other: mercury and shark swap roles
     * between background and text, and silver becomes shuttleGray for secondary, while error and
     * onError stay the same.
     */
    val couponExplanation by lazy {
        Colors(
            primary = mercury,
            primaryVariant = mercury,
            secondary = silver,
            secondaryVariant = silver,
            background = mercury,
            surface = mercury,
            error = darkGray,
            onPrimary = mercury,
            onSecondary = mercury,
            onBackground = shark,
            onSurface = shark,
            onError = silver,
            isLight = true
        )
    }

    val couponExplanationDark by lazy {
        Colors(
            primary = shark,
            primaryVariant = shark,
            secondary = shuttleGray,
            secondaryVariant = shuttleGray,
            background = shark,
            surface = shark,
            error = darkGray,
            onPrimary = shark,
            onSecondary = shark,
            onBackground = mercury,
            onSurface = mercury,
            onError = silver,
            isLight = false
        )
    }
}
