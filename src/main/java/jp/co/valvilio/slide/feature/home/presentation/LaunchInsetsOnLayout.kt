/*
 * Serves as a layout callback: each time it runs with the element's coordinates, it launches a
 * coroutine on the given scope. That coroutine passes the coordinates to the web view as its
 * visible area, with a fixed top inset and zero left, right and bottom insets.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchInsetsOnLayout(
    private val scope: CoroutineScope,
    private val webView: RunaWebView,
    private val density: Density
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // A separate coroutine is started for every layout call, so layout passes that come
        // quickly one after another can each start their own update.
        scope.launch {
            // Top inset of 56dp, converted to pixels.
            webView.updateVisibleArea(coords, Insets.of(0, with(density) { 56.dp.toPx() }.toInt(), 0, 0))
        }
    }
}
