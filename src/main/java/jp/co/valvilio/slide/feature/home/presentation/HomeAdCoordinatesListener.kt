/*
 * Turns each layout coordinates callback into a coroutine that applies a fixed top inset and those
 * coordinates to the ad web view.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeAdCoordinatesListener(
    private val scope: CoroutineScope,
    private val webView: RunaWebView,
    private val density: Density,
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Each callback starts its own coroutine in the given scope, so repeated layouts launch
        // one job each, and the jobs stop when that scope is cancelled.
        scope.launch {
            homeAdInsetsEffect(
                webView = webView,
                coordinates = coordinates,
                density = density,
            )
        }
    }
}
