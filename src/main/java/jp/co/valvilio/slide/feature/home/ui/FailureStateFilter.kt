/*
 * Wraps another collector and forwards only AdLoadState.Failure values to it, silently dropping
 * every other state.
 */
package jp.co.valvilio.slide.feature.home.ui

import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.flow.FlowCollector

private class FailureStateFilter<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast also smart-casts the value, so the comparison below works even though T is
        // generic.
        value as RunaWebView.AdLoadState
        if (value == RunaWebView.AdLoadState.Failure) {
            collector.emit(value)
        }
    }
}
