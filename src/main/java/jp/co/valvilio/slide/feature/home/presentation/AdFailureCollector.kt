/*
 * Watches the web view's ad load state through Compose snapshots and resets the view whenever that
 * state changes to Failure; collect suspends for as long as the collection runs.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.runtime.snapshotFlow

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

import kotlinx.coroutines.flow.distinctUntilChanged

private class AdFailureCollector(private val webView: RunaWebView) {
    suspend fun collect() {
        // Duplicates are dropped before the Failure filter, so the state must leave Failure before
        // another reset can fire.
        val stateFlow =
            snapshotFlow { webView.adLoadState }
                .distinctUntilChanged()
                .let { LoadFailureFilterFlow(it) }
        stateFlow.collect { webView.reset() }
    }
}
