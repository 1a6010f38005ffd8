/*
 * Reacts to layout changes by pushing bounds and a top inset to the web view. Each call launches
 * its own coroutine in the given scope.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RunaInsetsListener(
    private val scope: CoroutineScope,
    private val runaWebView: RunaWebView,
    private val density: Density,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(bounds: LayoutCoordinates) {
        scope.launch {
            // A fixed 56 dp top bar height is converted to pixels with the current density and
            // truncated, so density 2.625 gives 147 px.
            val topBarHeight = 56.dp
            // Only the top side is nonzero, so left, right and bottom stay uninsetted.
            val insets = Insets.of(
                0,
                with(density) { topBarHeight.toPx() }.toInt(),
                0,
                0
            )
            runaWebView.applyWebViewInsets(
                bounds = bounds,
                insets = insets
            )
        }
    }
}
