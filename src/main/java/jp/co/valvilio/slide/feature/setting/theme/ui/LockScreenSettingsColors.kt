/*
 * Holds five Material Colors palettes for the lock screen settings UI, one per theme, each built
 * with androidx.compose.material.Colors from color values defined elsewhere in this package. Each
 * palette is a lazy property, so it is constructed on first read and the same instance is returned
 * afterwards. Nothing here chooses between them; callers pick the palette for the active theme.
 */
package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.material.Colors

object LockScreenSettingsColors {
    /**
     * Light palette where error is white and onError is black, so content drawn with the error
     * slot is dark on white.
     */
    val simple by lazy {
        Colors(
            primary = themeSettingsModalSimple,
            primaryVariant = silverSand,
            secondary = themeSettingsSimple,
            secondaryVariant = paleSky,
            background = aquaHaze,
            surface = white,
            error = white,
            onPrimary = black,
            onSecondary = abbey,
            onBackground = black,
            onSurface = abbey,
            onError = black,
            isLight = true
        )
    }

    /**
     * The only palette in this object with isLight = false; every on-color except onError is
     * white.
     */
    val dark by lazy {
        Colors(
            primary = elephant,
            primaryVariant = eclipse,
            secondary = silverFox,
            secondaryVariant = raven,
            background = abyss,
            surface = lockNanakoGray,
            error = lockNanakoPink,
            onPrimary = white,
            onSecondary = white,
            onBackground = white,
            onSurface = white,
            onError = black,
            isLight = false
        )
    }

    val panda by lazy {
        Colors(
            primary = themeSettingsPandaCardMessageBlue,
            primaryVariant = lightSteelBlue,
            secondary = themeSettingsPandaCardMessageBlue,
            secondaryVariant = cornFlowerBlue,
            background = lightSkyBlue,
            surface = onshiCornFlower,
            error = white,
            onPrimary = hardBlue,
            onSecondary = hardBlue,
            onBackground = hardBlue,
            onSurface = hardBlue,
            onError = black,
            isLight = true
        )
    }

    /**
     * All on-colors, onError included, share redViolet, the same value as primary.
     */
    val eagles by lazy {
        Colors(
            primary = redViolet,
            primaryVariant = radicalRed,
            secondary = themeSettingsEagle,
            secondaryVariant = wildWatermelon,
            background = seaShell,
            surface = white,
            error = white,
            onPrimary = redViolet,
            onSecondary = redViolet,
            onBackground = redViolet,
            onSurface = redViolet,
            onError = redViolet,
            isLight = true
        )
    }

    /**
     * As in eagles, all five on-colors share one value, here richLavender.
     */
    val vissel by lazy {
        Colors(
            primary = themeSettingsVissel,
            primaryVariant = steelPink,
            secondary = themeSettingsVissel,
            secondaryVariant = paleCornflowerBlue,
            background = porcelain,
            surface = white,
            error = white,
            onPrimary = richLavender,
            onSecondary = richLavender,
            onBackground = richLavender,
            onSurface = richLavender,
            onError = richLavender,
            isLight = true
        )
    }
}
