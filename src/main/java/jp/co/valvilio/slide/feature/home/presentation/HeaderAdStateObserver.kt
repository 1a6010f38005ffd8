/*
 * Watches the header ad data in the fragment's ad UI state. It passes that data through
 * AdStateFilterFlow into HeaderAdStateCollector, which is given the fragment and the shared
 * MutableState.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import jp.co.valvilio.slide.common.ads.presentation.AdViewModel

class HeaderAdStateObserver(
    private val fragment: HomeFragment,
    private val state: MutableState<AdViewModel.HeaderAdViewData>
) {
    /**
     * Suspends for as long as collection runs, so the calling coroutine's scope decides when
     * observing stops.
     */
    suspend fun observe() {
        val adState = snapshotFlow {
            fragment.adUiState.value.headerAdData
        }
        AdStateFilterFlow(adState).collect(HeaderAdStateCollector(fragment, state))
    }
}
