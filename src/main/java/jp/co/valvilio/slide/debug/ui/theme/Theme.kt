/*
 * Maps a ThemeType to the colors, typography and composition locals for each screen area, and
 * wraps composable content in a MaterialTheme built from them. Each function follows the same
 * path: a when on themeType picks or builds a Colors palette or a per-theme data object. The
 * result is then either piped with let into MaterialTheme, or first published through
 * CompositionLocalProvider before MaterialTheme is called. The functions share no state; each
 * reads only its argument, color resources and top-level color and typography values. A ThemeType
 * with no branch of its own falls to else, which in most functions gives the panda variant.
 */
package jp.co.valvilio.slide.debug.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.ui.LocalThemeCardData
import jp.co.valvilio.slide.feature.setting.theme.ui.LocalThemeIcons
import jp.co.valvilio.slide.feature.setting.theme.ui.LocalThemeSwitchColors
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeCardData
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeIcons
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeSwitchColors

/*
 * This file exports common theme function
 */
@Composable
fun ErrorPopupDialogTheme(
    themeType: ThemeType = ThemeType.PANDA,
    content: @Composable () -> Unit,
) = when (themeType) {
    // Only DARK gets its own palette. Every other theme type, PANDA and NONE included, shares
    // ErrorPopupDialogColors.other, and the typography is errorPopupDialogTypography whatever the
    // theme.
    ThemeType.DARK -> ErrorPopupDialogColors.dark
    else -> ErrorPopupDialogColors.other
}.let { MaterialTheme(colors = it, typography = errorPopupDialogTypography, content = content) }

/**
 * Builds the bottom navigation bar palette from color resources. Only primary, secondary and
 * onPrimary are set, so every other slot keeps the lightColors defaults. themeType has no default,
 * so callers must pass one. No typography is given, so content inherits the typography of any
 * enclosing MaterialTheme.
 */
@Composable
fun HomeScreenBottomBarTheme(themeType: ThemeType, content: @Composable () -> Unit) =
    when (themeType) {
        // colorResource is a composable call, so each palette is resolved during composition from
        // the current resources instead of being held in a constant.
        ThemeType.EAGLE -> {
            lightColors(
                primary = colorResource(id = R.color.eagle_secondary_nav_bg),
                secondary = colorResource(id = R.color.rakuten_red),
                onPrimary = colorResource(id = R.color.eagle_secondary_variant_icon),
            )
        }
        ThemeType.VISSEL -> {
            lightColors(
                primary = colorResource(id = R.color.vissel_secondary_nav_bg),
                secondary = colorResource(id = R.color.rakuten_red),
                onPrimary = colorResource(id = R.color.vissel_secondary_variant_icon),
            )
        }
        // DARK uses a pink secondary. The EAGLE, VISSEL, SIMPLE and else branches all share the
        // same red secondary resource, so between those themes only the bar background and icon
        // tint differ.
        ThemeType.DARK -> {
            lightColors(
                primary = colorResource(id = R.color.dark_color_bottom_bar),
                secondary = colorResource(id = R.color.dark_theme_pink),
                onPrimary = colorResource(id = R.color.dark_secondary_variant_icon),
            )
        }
        ThemeType.SIMPLE -> {
            lightColors(
                primary = colorResource(id = R.color.simple_secondary_nav_bg),
                secondary = colorResource(id = R.color.rakuten_red),
                onPrimary = colorResource(id = R.color.simple_secondary_variant_icon),
            )
        }
        else -> {
            lightColors(
                primary = colorResource(id = R.color.panda_secondary_nav_bg),
                secondary = colorResource(id = R.color.rakuten_red),
                onPrimary = colorResource(id = R.color.panda_secondary_variant_icon),
            )
        }
    }
        .let { MaterialTheme(colors = it, content = content) }

/**
 * Builds the home top bar palette per theme, setting all twelve slots in every branch. Typography
 * defaults to homeScreenTypography, but a caller can replace it and keep the same palette.
 * Example: ThemeType.NONE matches no named branch, so it falls to else and gets the panda palette.
 */
@Composable
fun HomeScreenTopBarTheme(
    themeType: ThemeType = ThemeType.PANDA,
    typography: Typography = homeScreenTypography,
    content: @Composable () -> Unit,
) = when (themeType) {
    ThemeType.EAGLE -> {
        lightColors(
            primary = colorResource(id = R.color.eagle_primary_title),
            primaryVariant = colorResource(id = R.color.eagle_primary_variant_text),
            secondary = colorResource(id = R.color.rakuten_red),
            secondaryVariant = colorResource(id = R.color.points_grey),
            background = colorResource(id = R.color.eagle_background_dark_bg),
            surface = colorResource(id = R.color.white),
            error = colorResource(id = R.color.black_text),
            onPrimary = colorResource(id = R.color.eagle_onPrimary_status),
            onSecondary = colorResource(id = R.color.favorite_text_color),
            onBackground = colorResource(id = R.color.eagle_surface_light_bg),
            onSurface = colorResource(id = R.color.eagle_surface_variant),
            onError = colorResource(id = R.color.gray5)
        )
    }
    ThemeType.VISSEL -> {
        lightColors(
            primary = colorResource(id = R.color.vissel_primary_title),
            primaryVariant = colorResource(id = R.color.vissel_primary_variant_text),
            secondary = colorResource(id = R.color.rakuten_red),
            secondaryVariant = colorResource(id = R.color.points_grey),
            background = colorResource(id = R.color.vissel_background_dark_bg),
            surface = colorResource(id = R.color.white),
            error = colorResource(id = R.color.black_text),
            onPrimary = colorResource(id = R.color.vissel_onPrimary_status),
            onSecondary = colorResource(id = R.color.favorite_text_color),
            onBackground = colorResource(id = R.color.vissel_surface_light_bg),
            onSurface = colorResource(id = R.color.vissel_surface_variant),
            onError = colorResource(id = R.color.gray5)
        )
    }
    // In every branch, error is filled with a text color resource: black_text, or
    // dark_color_ad_text here. Components that read colors.error therefore get a text color, so
    // check which slot a component reads before changing a value.
    ThemeType.DARK -> {
        lightColors(
            primary = colorResource(id = R.color.dark_primary_title),
            primaryVariant = colorResource(id = R.color.dark_theme_pink),
            secondary = colorResource(id = R.color.dark_theme_pink),
            secondaryVariant = colorResource(id = R.color.dark_color_icon_light_gray),
            background = colorResource(id = R.color.dark_background_dark_bg),
            surface = colorResource(id = R.color.dark_ad_background),
            error = colorResource(id = R.color.dark_color_ad_text),
            onPrimary = colorResource(id = R.color.black),
            onSecondary = colorResource(id = R.color.dark_color_icon_light_gray),
            onBackground = colorResource(id = R.color.dark_surface_light_bg),
            onSurface = colorResource(id = R.color.dark_surface_variant),
            onError = colorResource(id = R.color.dark_color_ad_text)
        )
    }
    ThemeType.SIMPLE -> {
        lightColors(
            primary = colorResource(id = R.color.simple_primary_title),
            primaryVariant = colorResource(id = R.color.simple_primary_variant_text),
            secondary = colorResource(id = R.color.rakuten_red),
            secondaryVariant = colorResource(id = R.color.points_grey),
            background = colorResource(id = R.color.simple_background_dark_bg),
            surface = colorResource(id = R.color.white),
            error = colorResource(id = R.color.black_text),
            onPrimary = colorResource(id = R.color.simple_onPrimary_status),
            onSecondary = colorResource(id = R.color.favorite_text_color),
            onBackground = colorResource(id = R.color.simple_surface_light_bg),
            onSurface = colorResource(id = R.color.simple_surface_variant),
            onError = colorResource(id = R.color.gray5)
        )
    }
    else -> {
        lightColors(
            primary = colorResource(id = R.color.panda_primary_title),
            primaryVariant = colorResource(id = R.color.panda_primary_variant_text),
            secondary = colorResource(id = R.color.rakuten_red),
            secondaryVariant = colorResource(id = R.color.points_grey),
            background = colorResource(id = R.color.panda_background_dark_bg),
            surface = colorResource(id = R.color.white),
            error = colorResource(id = R.color.black_text),
            onPrimary = colorResource(id = R.color.panda_onPrimary_status),
            onSecondary = colorResource(id = R.color.favorite_text_color),
            onBackground = colorResource(id = R.color.panda_surface_light_bg),
            onSurface = colorResource(id = R.color.panda_surface_variant),
            onError = colorResource(id = R.color.gray5)
        )
    }
}
    .let { MaterialTheme(colors = it, typography = typography, content = content) }

/**
 * Sets only the typography. MaterialTheme's colors and shapes parameters default to the enclosing
 * theme's values, so this wrapper takes its colors from whatever MaterialTheme surrounds it.
 */
@Composable
fun LockScreenPopupDialogTheme(content: @Composable () -> Unit) =
    MaterialTheme(typography = lockScreenPopupDialogTypography, content = content)

/**
 * Chooses two independent per-theme values, the Material palette and the switch colors, and
 * installs both around content with lockScreenSettingsTypography.
 */
@Composable
fun LockScreenSettingTheme(
    themeType: ThemeType = ThemeType.PANDA,
    content: @Composable () -> Unit,
) {
    val colors = when (themeType) {
        ThemeType.EAGLE -> LockScreenSettingsColors.eagles
        ThemeType.VISSEL -> LockScreenSettingsColors.vissel
        ThemeType.DARK -> LockScreenSettingsColors.dark
        ThemeType.SIMPLE -> LockScreenSettingsColors.simple
        else -> LockScreenSettingsColors.panda
    }
    // The switch colors come from a second, separate when. If a ThemeType branch is added to one
    // when but not the other, that type falls back to panda in only one of them.
    val themeSwitchColors = when (themeType) {
        ThemeType.SIMPLE -> ThemeSwitchColors.simple
        ThemeType.DARK -> ThemeSwitchColors.dark
        ThemeType.EAGLE -> ThemeSwitchColors.eagle
        ThemeType.VISSEL -> ThemeSwitchColors.vissel
        else -> ThemeSwitchColors.panda
    }
    // The provider wraps MaterialTheme, so content and every component inside it can read
    // LocalThemeSwitchColors.current and get the value picked above.
    CompositionLocalProvider(
        LocalThemeSwitchColors provides themeSwitchColors
    ) {
        MaterialTheme(
            colors = colors,
            typography = lockScreenSettingsTypography,
            content = content
        )
    }
}


/**
 * Uses the same two-way split as ErrorPopupDialogTheme: DARK gets its own top bar colors and every
 * other type gets PointGetWebViewTopBarColors.other. Unlike that function, themeType has no
 * default here, and the typography is slideWebViewTypography.
 */
@Composable
fun PointGetWebViewTopBarTheme(
    themeType: ThemeType,
    content: @Composable () -> Unit,
) = when (themeType) {
    ThemeType.DARK -> PointGetWebViewTopBarColors.dark
    else -> PointGetWebViewTopBarColors.other
}
    .let { MaterialTheme(colors = it, typography = slideWebViewTypography, content = content) }

/**
 * Picks a predefined popup palette per theme and pairs it with popupDialogTypography.
 */
@Composable
fun PopupDialogTheme(
    themeType: ThemeType = ThemeType.PANDA,
    content: @Composable () -> Unit,
) = when (themeType) {
    ThemeType.EAGLE -> PopupColors.eagles
    ThemeType.VISSEL -> PopupColors.vissel
    ThemeType.DARK -> PopupColors.dark
    ThemeType.SIMPLE -> PopupColors.simple
    // This is the only function here with a branch of its own for ThemeType.NONE. Everywhere else
    // NONE falls to an else branch.
    ThemeType.NONE -> PopupColors.noTheme
    else -> PopupColors.panda
}
    .let { MaterialTheme(colors = it, typography = popupDialogTypography, content = content) }

/**
 * Builds the settings palette per theme from top-level color values, with settingsTypography for
 * text. It also publishes the matching icon set through LocalThemeIcons. SIMPLE, EAGLE and VISSEL
 * use Color.Black as primary and leave primaryVariant and onError at the lightColors defaults.
 */
@Composable
fun SettingsTheme(themeType: ThemeType = ThemeType.PANDA, content: @Composable () -> Unit) {
    val colors = when (themeType) {
        ThemeType.SIMPLE -> {
            lightColors(
                primary = Color.Black,
                secondary = settingsSimpleSecondary,
                secondaryVariant = settingsSimpleSecondVariant,
                background = settingsSimpleBackground,
                surface = settingsSimpleExpansionIcon,
                error = colorResource(id = R.color.rakuten_red),
                onPrimary = settingsSimpleText,
                onSecondary = settingsSimpleIcon,
                onBackground = settingsSimpleSeparator,
                onSurface = settingsSimpleOnSurface
            )
        }
        ThemeType.EAGLE -> {
            lightColors(
                primary = Color.Black,
                secondary = settingsEagleSecondary,
                secondaryVariant = settingsEagleSecondVariant,
                background = settingsEagleBackground,
                surface = settingsSimpleExpansionIcon,
                error = colorResource(id = R.color.rakuten_red),
                onPrimary = settingsEagleText,
                onSecondary = settingsEagleIcon,
                onBackground = settingsEagleSeparator,
                onSurface = settingsEagleOnSurface
            )
        }
        ThemeType.VISSEL -> {
            lightColors(
                primary = Color.Black,
                secondary = settingsVisselSecondary,
                secondaryVariant = settingsVisselSecondVariant,
                background = settingsVisselBackground,
                surface = settingsVisselExpansionIcon,
                error = colorResource(id = R.color.rakuten_red),
                onPrimary = settingsVisselText,
                onSecondary = settingsVisselIcon,
                onBackground = settingsVisselSeparator,
                onSurface = settingsVisselOnSurface
            )
        }
        // DARK is the only settings branch that sets primaryVariant, and its primary is a literal
        // Color instead of a named value. Its error slot uses the pink theme resource, where the
        // other branches use the red one.
        ThemeType.DARK -> {
            lightColors(
                primary = Color(0xFF505A69),
                primaryVariant = settingsDarkBackground2,
                secondary = settingsDarkSecondary,
                secondaryVariant = settingsDarkSecondVariant,
                background = darkColorSurfaceColor,
                surface = settingsDarkText,
                error = colorResource(id = R.color.dark_theme_pink),
                onPrimary = settingsDarkText,
                onSecondary = settingsDarkIcon,
                onBackground = settingsDarkSeparator,
                onSurface = settingsDarkOnSurface
            )
        }
        else -> lightColors(
            primary = settingsPandaSecondVariant,
            secondary = settingsPandaSecondary,
            secondaryVariant = settingsPandaSecondVariant,
            background = settingsPandaBackground,
            surface = settingsPandaExpansionIcon,
            error = colorResource(id = R.color.rakuten_red),
            onPrimary = settingsPandaText,
            onSecondary = settingsPandaIcon,
            onBackground = settingsPandaSeparator,
            onSurface = settingsPandaOnSurface
        )
    }

    // Icons are chosen in a separate when with the same fallback as the palette, so a type with no
    // branch of its own gets panda colors and panda icons together.
    val themeIcon = when (themeType) {
        ThemeType.SIMPLE -> ThemeIcons.simple
        ThemeType.DARK -> ThemeIcons.dark
        ThemeType.EAGLE -> ThemeIcons.eagle
        ThemeType.VISSEL -> ThemeIcons.vissel
        else -> ThemeIcons.panda
    }
    // Because the provider sits outside MaterialTheme, LocalThemeIcons.current is available to
    // everything inside content.
    CompositionLocalProvider(
        LocalThemeIcons provides themeIcon
    ) {
        MaterialTheme(colors = colors, typography = settingsTypography, content = content)
    }
}

/**
 * Publishes per-theme card data through LocalThemeCardData and sets only the typography, so the
 * colors come from the enclosing MaterialTheme.
 */
@Composable
fun ThemeCardTheme(
    themeType: ThemeType = ThemeType.PANDA,
    content: @Composable () -> Unit,
) {
    // Here PANDA has its own branch, and else builds a fresh ThemeCardData() with its constructor
    // defaults. Unlike in most other functions, ThemeType.NONE therefore does not get the panda
    // values.
    val themeCardData = when (themeType) {
        ThemeType.SIMPLE -> ThemeCardData.simple
        ThemeType.PANDA -> ThemeCardData.panda
        ThemeType.EAGLE -> ThemeCardData.eagle
        ThemeType.VISSEL -> ThemeCardData.vissel
        ThemeType.DARK -> ThemeCardData.dark
        else -> ThemeCardData()
    }

    CompositionLocalProvider(LocalThemeCardData provides themeCardData){
        MaterialTheme(typography = themeSettingsTypography, content = content)
    }
}

/**
 * Picks a predefined settings-screen palette per theme and pairs it with themeSettingsTypography.
 * ThemeCardTheme uses the same typography, so cards and the surrounding screen share text styles.
 */
@Composable
fun ThemeSettingsTheme(
    themeType: ThemeType = ThemeType.PANDA,
    content: @Composable () -> Unit,
) = when (themeType) {
    ThemeType.EAGLE -> ThemeSettingsColors.eagles
    ThemeType.VISSEL -> ThemeSettingsColors.vissel
    ThemeType.DARK -> ThemeSettingsColors.dark
    ThemeType.SIMPLE -> ThemeSettingsColors.simple
    else -> ThemeSettingsColors.panda
}
    .let { MaterialTheme(colors = it, typography = themeSettingsTypography, content = content) }
