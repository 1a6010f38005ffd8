/*
 * Layout callback that launches a coroutine on the given scope to pass each new LayoutCoordinates
 * to the RunaWebView with a fixed 56 dp top inset in pixels.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TopInsetPositionListener(
  private val scope: CoroutineScope,
  private val webView: RunaWebView,
  private val density: Density,
) : (LayoutCoordinates) -> Unit {
  override fun invoke(coordinates: LayoutCoordinates) {
    scope.launch {
      // At density 1.33, 56 dp is 74.48 px, and toInt below truncates it to 74.
      val topInsetDp = with(density) { 56.dp.toPx() }
      webView.updatePosition(
        coordinates,
        Insets.of(0, topInsetDp.toInt(), 0, 0),
      )
    }
  }
}
