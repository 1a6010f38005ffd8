/*
 * Supplies privacy-management colours and typography to composables through a composition local.
 * PrivacyManagementTheme maps a ThemeType to one of the lazy palettes, pairs it with a fixed set
 * of text styles, and provides the result. Content inside reads
 * LocalPrivacyManagementTheme.current. Outside any PrivacyManagementTheme, the local falls back to
 * a default built from the dark colours.
 */
package jp.co.valvilio.slide.feature.setting.privacymanagement.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus

/**
 * With compositionLocalOf, Compose recomposes only the readers of this local when the provided
 * value changes. The lambda runs only when a reader has no provider above it.
 */
internal val LocalPrivacyManagementTheme =
    compositionLocalOf {
        // This default matches what the provider builds for ThemeType.DARK: the same DarkColor
        // slots and the same three text styles. Content composed without the wrapper therefore
        // looks like the dark theme.
        PrivacyManagementThemeData(
            colors =
                PrivacyManagementColors(
                    dividerPrimary = DarkColor.Padding01,
                    textPrimary = DarkColor.Primary01,
                    background = DarkColor.Background01,
                    uncheckedToggleTrack = DarkColor.Background02,
                    uncheckedToggleThumb = DarkColor.Background01,
                    checkedToggleTrack = DarkColor.Accent01,
                    checkedToggleThumb = DarkColor.Background01,
                ),
            typography =
                PrivacyManagementTypography(
                    header =
                        TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = mPlus,
                        ),
                    subHeader =
                        TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = mPlus,
                        ),
                    body =
                        TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = mPlus,
                        ),
                ),
        )
    }

/**
 * Content composed inside this reads the theme chosen by type. Content outside it falls back to
 * the dark default above.
 */
@Composable
internal fun PrivacyManagementTheme(
    type: ThemeType,
    content: @Composable () -> Unit,
) {
    // Rebuilt whenever the theme type changes.
    val themeData =
        remember(type) {
            // Any ThemeType value not matched by the four branches falls to panda. Because else
            // makes the when exhaustive, a new enum value compiles and silently gets PandaColor
            // slots.
            val colors =
                when (type) {
                    ThemeType.SIMPLE -> PrivacyManagementColors.simple
                    ThemeType.EAGLE -> PrivacyManagementColors.eagles
                    ThemeType.VISSEL -> PrivacyManagementColors.vissel
                    ThemeType.DARK -> PrivacyManagementColors.dark
                    else -> PrivacyManagementColors.panda
                }

            // Typography is the same for every type: header 20sp bold, subHeader 14sp extra bold,
            // body 14sp normal, all in mPlus. Only the colours vary with type.
            PrivacyManagementThemeData(
                colors = colors,
                typography =
                    PrivacyManagementTypography(
                        header =
                            TextStyle(
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = mPlus,
                            ),
                        subHeader =
                            TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.ExtraBold,
                                fontFamily = mPlus,
                            ),
                        body =
                            TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = mPlus,
                            ),
                    ),
            )
        }

    // Provides themeData to everything composed in content. Because themeData is remembered per
    // type, an unchanged type passes the same instance on recomposition and its readers are not
    // invalidated.
    CompositionLocalProvider(LocalPrivacyManagementTheme provides themeData) {
        content()
    }
}
