/*
 * Maps a ThemeType onto Compose Material themes for several screen areas: the home top and bottom
 * bars, settings, lock screen, popups, theme cards and the web view top bar. Each function picks a
 * Colors set, either built inline with lightColors and colorResource or taken from a prebuilt
 * holder object. It then wraps the content in MaterialTheme with a matching typography object.
 * Values that have no Material Colors slot, such as coupon ad data, switch colors, icons, card
 * data and web view colors, are published through CompositionLocalProvider around the
 * MaterialTheme, so content reads them from the matching Local. In most functions an unmatched
 * type falls back to the panda palette.
 */
package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.webview.components.WebViewColors
import jp.co.valvilio.slide.webview.components.localWebViewColors

/**
 * Because the selector is fixed to PANDA, the when below always resolves to
 * ErrorPopupDialogColors.other. The dialog is then themed with errorPopupDialogTypography.
 */
@Composable
fun ErrorPopupDialogTheme(type: ThemeType = ThemeType.PANDA, content: @Composable () -> Unit) {
    // The error dialog always uses the panda palette, whatever [type] is passed.
    val appThemeType = ThemeType.PANDA
    MaterialTheme(
        colors = when (appThemeType) {
            ThemeType.DARK -> ErrorPopupDialogColors.dark
            else -> ErrorPopupDialogColors.other
        },
        typography = errorPopupDialogTypography,
        content = content
    )
}

/**
 * colorResource is composable and reads resources through the current composition, so these
 * palettes can only be built inside a composable. That is why all five are rebuilt on every call.
 * Each palette sets only primary, secondary and onPrimary, and every other slot keeps the
 * lightColors defaults.
 */
@Composable
fun HomeScreenBottomBarTheme(type: ThemeType, content: @Composable () -> Unit) {
    val pandaColors = lightColors(
        primary = colorResource(id = R.color.panda_secondary_nav_bg),
        secondary = colorResource(id = R.color.rakuten_red),
        onPrimary = colorResource(id = R.color.panda_secondary_variant_icon)
    )

    val simpleColors = lightColors(
        primary = colorResource(id = R.color.simple_secondary_nav_bg),
        secondary = colorResource(id = R.color.rakuten_red),
        onPrimary = colorResource(id = R.color.simple_secondary_variant_icon)
    )

    // Built with lightColors like the other palettes, so Colors.isLight is true for this palette
    // too. It differs from the others only in its three listed slots.
    val darkColors = lightColors(
        primary = colorResource(id = R.color.dark_color_bottom_bar),
        secondary = colorResource(id = R.color.dark_theme_pink),
        onPrimary = colorResource(id = R.color.dark_secondary_variant_icon)
    )

    val eagleColors = lightColors(
        primary = colorResource(id = R.color.eagle_secondary_nav_bg),
        secondary = colorResource(id = R.color.rakuten_red),
        onPrimary = colorResource(id = R.color.eagle_secondary_variant_icon)
    )

    val visselColors = lightColors(
        primary = colorResource(id = R.color.vissel_secondary_nav_bg),
        secondary = colorResource(id = R.color.rakuten_red),
        onPrimary = colorResource(id = R.color.vissel_secondary_variant_icon)
    )

    // DARK, SIMPLE, EAGLE and VISSEL get their own palettes. Any other type, PANDA included, gets
    // pandaColors.
    val colors = when (type) {
        ThemeType.SIMPLE -> simpleColors
        ThemeType.DARK -> darkColors
        ThemeType.EAGLE -> eagleColors
        ThemeType.VISSEL -> visselColors
        else -> pandaColors
    }
    // No typography is passed, and MaterialTheme defaults that parameter to the enclosing
    // MaterialTheme.typography, so text styles come from whatever theme wraps this one.
    MaterialTheme(
        colors = colors,
        content = content
    )
}

/**
 * The typography parameter defaults to homeScreenTypography but can be swapped by the caller,
 * while colors always come from the type. Slot names do not describe use here: in the light
 * palettes error is filled from black_text and onError from gray5. Any change to a slot must
 * therefore be checked against the content that reads it.
 */
@Composable
fun HomeScreenTopBarTheme(
    type: ThemeType,
    typography: Typography = homeScreenTypography,
    content: @Composable () -> Unit
) {
    val pandaColors = lightColors(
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

    val simpleColors = lightColors(
        primary = colorResource(id = R.color.simple_primary_title),
        primaryVariant = colorResource(id = R.color.simple_primary_variant_text),
        secondary = colorResource(id = R.color.rakuten_red),
        secondaryVariant = colorResource(id = R.color.points_grey),
        background = colorResource(id = R.color.simple_background_bg),
        surface = colorResource(id = R.color.white),
        error = colorResource(id = R.color.black_text),
        onPrimary = colorResource(id = R.color.simple_onPrimary_status),
        onSecondary = colorResource(id = R.color.favorite_text_color),
        onBackground = colorResource(id = R.color.simple_surface_light_bg),
        onSurface = colorResource(id = R.color.simple_surface_variant),
        onError = colorResource(id = R.color.gray5)
    )

    // This palette draws primaryVariant and secondary from dark_theme_pink, where the other four
    // take secondary from one shared red resource. It also uses dark_color_ad_text for both error
    // and onError.
    val darkColors = lightColors(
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

    val eagleColors = lightColors(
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

    val visselColors = lightColors(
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

    // Same mapping as the bottom bar: the four named types get their own palettes, and everything
    // else gets panda.
    val colors = when (type) {
        ThemeType.DARK -> darkColors
        ThemeType.SIMPLE -> simpleColors
        ThemeType.EAGLE -> eagleColors
        ThemeType.VISSEL -> visselColors
        else -> pandaColors
    }

    // Only DARK gets CouponAdThemeData.dark. Every other type, EAGLE and VISSEL included, gets
    // CouponAdThemeData.simple.
    val couponAdThemeParam = when (type) {
        ThemeType.SIMPLE -> CouponAdThemeData.simple
        ThemeType.DARK -> CouponAdThemeData.dark
        else -> CouponAdThemeData.simple
    }

    // The coupon data is provided around MaterialTheme, so content sees both the palette and
    // LocalCouponAdThemeData in the same scope.
    CompositionLocalProvider(LocalCouponAdThemeData provides couponAdThemeParam) {
        MaterialTheme(
            colors = colors,
            typography = typography,
            content = content
        )
    }
}

/**
 * The flag switches typography and coupon data together. For example, darkTheme = true yields
 * lockScreenSmallCouponAdTypography with CouponAdThemeData.lockScreenSmall, and false yields the
 * non-small pair.
 */
@Composable
fun LockScreenCouponAdTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    val pandaTypography = when (darkTheme) {
        true -> lockScreenSmallCouponAdTypography
        false -> lockScreenCouponAdTypography
    }
    val couponAdThemeParam = when (darkTheme) {
        true -> CouponAdThemeData.lockScreenSmall
        false -> CouponAdThemeData.lockScreen
    }

    // No colors are passed to MaterialTheme here, so the Material palette is inherited from the
    // enclosing theme. Only the text styles and the coupon local change.
    CompositionLocalProvider(LocalCouponAdThemeData provides couponAdThemeParam) {
        MaterialTheme(
            typography = pandaTypography,
            content = content
        )
    }
}

/**
 * Only typography is overridden. Colors and shapes come from the enclosing MaterialTheme, so the
 * popup takes on the caller's palette.
 */
@Composable
fun LockScreenPopupDialogTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        typography = lockScreenPopupDialogTypography,
        content = content
    )
}

/**
 * Two parallel whens choose the Material palette and the switch colors. When a ThemeType case is
 * added, both must be updated together. Otherwise that type would get its own palette but panda
 * switch colors, or the reverse.
 */
@Composable
fun LockScreenSettingTheme(type: ThemeType, content: @Composable () -> Unit) {
    val colors = when (type) {
        ThemeType.DARK -> LockScreenSettingsColors.dark
        ThemeType.SIMPLE -> LockScreenSettingsColors.simple
        ThemeType.EAGLE -> LockScreenSettingsColors.eagles
        ThemeType.VISSEL -> LockScreenSettingsColors.vissel
        else -> LockScreenSettingsColors.panda
    }

    val themeSwitchColors = when (type) {
        ThemeType.DARK -> ThemeSwitchColors.dark
        ThemeType.SIMPLE -> ThemeSwitchColors.simple
        ThemeType.EAGLE -> ThemeSwitchColors.eagle
        ThemeType.VISSEL -> ThemeSwitchColors.vissel
        else -> ThemeSwitchColors.panda
    }

    // Switch colors are published through LocalThemeSwitchColors because Colors has no slot for
    // them, and content reads them from that local.
    CompositionLocalProvider(LocalThemeSwitchColors provides themeSwitchColors) {
        MaterialTheme(
            colors = colors,
            typography = lockScreenSettingsTypography,
            content = content
        )
    }
}

/**
 * Theme for the PointGet WebView top bar that takes a [ThemeType] argument to set
 * the top bar [WebViewColors] and typography.
 */
@Composable
fun PointGetWebViewTopBarTheme(themeType: ThemeType, content: @Composable () -> Unit) {
    // Only DARK gets its own web view colors. EAGLE, VISSEL, PANDA and any other type fall back to
    // WebViewColors.simple.
    val colors = when (themeType) {
        ThemeType.SIMPLE -> WebViewColors.simple
        ThemeType.DARK -> WebViewColors.dark
        else -> WebViewColors.simple
    }

    /**
     * As [WebViewColors] does not have a material2 color counterpart, a CompositionLocal has to be used instead.
     */
    CompositionLocalProvider(localWebViewColors provides colors) {
        // Material colors are not set here, so they are inherited from the enclosing theme. The
        // top bar colors reach content only through localWebViewColors.
        MaterialTheme(
            typography = slideWebViewTypography,
            content = content
        )
    }
}

/**
 * Unlike the other functions, NONE has its own PopupColors.noTheme palette rather than falling
 * back to panda. For example, PopupDialogTheme(ThemeType.DARK, colors = x) renders with x, and
 * PopupDialogTheme(ThemeType.NONE) renders with noTheme.
 */
@Composable
fun PopupDialogTheme(type: ThemeType, colors: Colors? = null, content: @Composable () -> Unit) {
    /**
     * A non-null [colors] takes precedence over the colors chosen by [type].
     */
    val colorSelection: Colors = colors ?: when (type) {
        ThemeType.SIMPLE -> PopupColors.simple
        ThemeType.DARK -> PopupColors.dark
        ThemeType.EAGLE -> PopupColors.eagles
        ThemeType.VISSEL -> PopupColors.vissel
        ThemeType.NONE -> PopupColors.noTheme
        else -> PopupColors.panda
    }
    MaterialTheme(
        colors = colorSelection,
        typography = popupDialogTypography,
        content = content
    )
}

/**
 * Palettes combine top-level color values with one resource lookup for error. That lookup is why
 * this function must also build its palettes during composition.
 */
@Composable
fun SettingsTheme(type: ThemeType, content: @Composable () -> Unit) {

    // The panda palette is the only light one whose primary is not Color.Black; it reuses
    // settingsPandaSecondVariant for both primary and secondaryVariant.
    val pandaColors = lightColors(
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

    val simpleColors = lightColors(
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
    val eagleColors = lightColors(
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

    val visselColors = lightColors(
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

    // Of the five palettes, this is the only one that sets primaryVariant. It takes error from
    // dark_theme_pink, where the other four use the red resource.
    val darkColors = lightColors(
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

    // SIMPLE, DARK, EAGLE and VISSEL map to their palettes, and any other type uses pandaColors.
    val colors = when (type) {
        ThemeType.SIMPLE -> simpleColors
        ThemeType.DARK -> darkColors
        ThemeType.EAGLE -> eagleColors
        ThemeType.VISSEL -> visselColors
        else -> pandaColors
    }

    // Icons are chosen with the same fallback as the palette, so a type outside the four named
    // cases shows panda icons with the panda palette.
    val themeIcons = when (type) {
        ThemeType.SIMPLE -> ThemeIcons.simple
        ThemeType.EAGLE -> ThemeIcons.eagle
        ThemeType.VISSEL -> ThemeIcons.vissel
        ThemeType.DARK -> ThemeIcons.dark
        else -> ThemeIcons.panda
    }

    // Icons are published through LocalThemeIcons because Colors cannot hold them, and content
    // must read that local to follow the theme.
    CompositionLocalProvider(LocalThemeIcons provides themeIcons) {
        MaterialTheme(
            colors = colors,
            typography = settingsTypography,
            content = content
        )
    }
}

/**
 * The default parameter is PANDA. Only the five named types map to a prebuilt ThemeCardData
 * holder.
 */
@Composable
fun ThemeCardTheme(type: ThemeType = ThemeType.PANDA, content: @Composable () -> Unit) {

    // Any unlisted type, such as NONE, gets a new ThemeCardData() built from that class's default
    // constructor values, not the panda card data.
    val themeCardData = when (type) {
        ThemeType.SIMPLE -> ThemeCardData.simple
        ThemeType.DARK -> ThemeCardData.dark
        ThemeType.EAGLE -> ThemeCardData.eagle
        ThemeType.VISSEL -> ThemeCardData.vissel
        ThemeType.PANDA -> ThemeCardData.panda
        else -> ThemeCardData()
    }

    CompositionLocalProvider(LocalThemeCardData provides themeCardData) {
        // Only typography is set, shared with ThemeSettingsTheme. Colors come from the enclosing
        // theme, and card styling reaches content only through LocalThemeCardData.
        MaterialTheme(
            typography = themeSettingsTypography,
            content = content
        )
    }
}

@Composable
fun ThemeSettingsTheme(type: ThemeType, content: @Composable () -> Unit) {
    // Palettes come from the ThemeSettingsColors holder, and any type outside the four named cases
    // uses ThemeSettingsColors.panda.
    val colors = when (type) {
        ThemeType.DARK -> ThemeSettingsColors.dark
        ThemeType.SIMPLE -> ThemeSettingsColors.simple
        ThemeType.EAGLE -> ThemeSettingsColors.eagles
        ThemeType.VISSEL -> ThemeSettingsColors.vissel
        else -> ThemeSettingsColors.panda
    }

    MaterialTheme(
        colors = colors,
        typography = themeSettingsTypography,
        content = content
    )
}
