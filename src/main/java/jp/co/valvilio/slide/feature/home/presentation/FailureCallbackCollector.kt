/*
 * Turns every emitted value into a failure report: the emitted value itself is ignored. Each
 * emission calls onFailure with the stored model first, then resets the web view.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

import kotlinx.coroutines.flow.FlowCollector

private class FailureCallbackCollector<T>(
    private val onFailure: (SlideAdModel) -> Unit,
    private val model: SlideAdModel,
    private val webView: RunaWebView
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        onFailure(model)
        webView.reset()
    }
}
