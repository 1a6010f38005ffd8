/*
 * Supplies link share theme data to the composables below it through composition locals.
 * LinkShareTheme picks the dark or default color set from darkTheme, wraps it in
 * LinkShareThemeData and provides it together with the flag itself. LocalLinkShareTheme has no
 * default and throws if read outside this wrapper, while LocalIsDarkMode falls back to false.
 */
package jp.co.valvilio.slide.feature.linkshare.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

/**
 * Theme extensions for Link Share module.
 */
val LocalLinkShareTheme: ProvidableCompositionLocal<LinkShareThemeData> =
    compositionLocalOf { error("No LinkShareThemeData provided") }

val LocalIsDarkMode: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

@Composable
fun LinkShareTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {
    // Created once per darkTheme value and kept while that value stays the same
    val themeData = remember(darkTheme) {
        LinkShareThemeData(
            colors = if (darkTheme) LinkShareColors.dark else LinkShareColors.default
        )
    }
    // Providing both values together keeps LocalIsDarkMode consistent with the chosen colors for
    // all content below.
    CompositionLocalProvider(
        LocalLinkShareTheme provides themeData,
        LocalIsDarkMode provides darkTheme,
    ) {
        content()
    }
}
