/*
 * Converts 56 dp to pixels at the given density and applies that as the top inset, together with
 * the layout coordinates, to the ad web view.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

internal suspend fun homeAdInsetsEffect(
    webView: RunaWebView,
    coordinates: LayoutCoordinates,
    density: Density,
) {
    // Left, right and bottom stay 0, and toInt truncates; for example, 56 dp at density 2.625
    // gives 147 px.
    val insets = Insets.of(
        0,
        with(density) { 56.dp.toPx() }.toInt(),
        0,
        0,
    )

    webView.applyInsets(coordinates = coordinates, insets = insets)
}
