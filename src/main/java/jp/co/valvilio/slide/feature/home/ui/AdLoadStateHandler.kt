/*
 * Handles ad load results by telling the RunaWebView to deal with a failure, calling
 * handleAdLoadFailure for every value it receives.
 */
package jp.co.valvilio.slide.feature.home.ui

import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.flow.FlowCollector

private class AdLoadStateHandler<T>(
    private val view: RunaWebView,
) : FlowCollector<T> {
    /**
     * The cast throws if the value is not an AdLoadState, and no state is checked, so only
     * failures should reach here.
     */
    override suspend fun emit(value: T) {
        value as RunaWebView.AdLoadState
        view.handleAdLoadFailure()
    }
}
