/*
 * Chooses the light or dark announcement palette and provides it to everything composed inside
 * content. It also provides a density whose font scale is fixed at 1.
 */
package jp.co.valvilio.slide.feature.announcements.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * Reading this outside AnnouncementTheme throws, because the default factory raises an error.
 */
val LocalAnnouncementColors = compositionLocalOf<AnnouncementColors> { error("No AnnouncementColors provided") }

@Composable
fun AnnouncementTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {

    // Keyed on darkTheme, so the palette is chosen again only when that flag changes.
    val colors = remember(darkTheme) {
        when (darkTheme) {
            true -> AnnouncementColors.dark
            false -> AnnouncementColors.light
        }
    }

    // Font scaling is pinned to 1 so the announcement screens ignore the system font size
    CompositionLocalProvider(
        LocalDensity provides Density(density = LocalDensity.current.density, fontScale = 1f),
        LocalAnnouncementColors provides colors
    ) {
        content()
    }

}
