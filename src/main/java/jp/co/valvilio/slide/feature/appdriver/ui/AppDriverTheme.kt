/*
 * Publishes a palette and a dark-mode flag to a composable subtree through two composition locals.
 * AppDriverTheme remembers the theme data for the given flag, then provides both values before
 * running content, so descendants read colors that match the flag.
 */
package jp.co.valvilio.slide.feature.appdriver.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

/**
 * Outside any AppDriverTheme these defaults apply: light colors and dark mode off.
 */
val LocalAppDriverTheme = compositionLocalOf { AppDriverThemeData(colors = AppDriverColors.default) }
val LocalIsDarkMode = compositionLocalOf { false }

@Composable
fun AppDriverTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    val themeData = rememberAppDriverThemeData(darkTheme)
    CompositionLocalProvider(
        LocalAppDriverTheme provides themeData,
        LocalIsDarkMode provides darkTheme
    ) {
        content()
    }
}

// Remembered per darkTheme value; a change of darkTheme replaces the colors.
@Composable
private fun rememberAppDriverThemeData(darkTheme: Boolean): AppDriverThemeData =
    remember(darkTheme) {
        AppDriverThemeData(
            colors = if (darkTheme) AppDriverColors.dark else AppDriverColors.default
        )
    }
