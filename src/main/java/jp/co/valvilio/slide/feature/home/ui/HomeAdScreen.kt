/*
 * Watches a RunaWebView's ad load state through Compose snapshot reads and reacts only when the
 * state becomes Failure; each function suspends until its coroutine is cancelled.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.runtime.snapshotFlow
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

private suspend fun observeAdLoadFailures(webView: RunaWebView) {
  snapshotFlow(AdLoadStateProvider(webView))
    .distinctUntilChanged()
    .filter { it == RunaWebView.AdLoadState.Failure }
    .collect(AdFailureCollector(webView))
}

private suspend fun observeAdLoadEvents(
  webView: RunaWebView,
  onFailure: (SlideAdModel) -> Unit,
  model: SlideAdModel,
) {
  // Because of distinctUntilChanged, repeated reads of the same Failure state trigger the callback
  // once.
  snapshotFlow { webView.adLoadState }
    .distinctUntilChanged()
    .filter { it == RunaWebView.AdLoadState.Failure }
    .collect {
      onFailure(model)
      webView.reset()
    }
}
