/*
 * Collects a flow of ad load states and, on every emission including null, notifies the web view
 * that its load state changed.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.flow.FlowCollector

internal class AdLoadStateCollector(private val webView: RunaWebView) :
    FlowCollector<RunaWebView.AdLoadState?> {
    override suspend fun emit(value: RunaWebView.AdLoadState?) {
        // The emitted value itself is not passed on.
        webView.onAdLoadStateChanged()
    }
}
