/*
 * Forwards each true value of the fragment's header-ad flag to HeaderAdStateSink, which is given
 * the fragment and the shared header ad state.
 */
package jp.co.valvilio.slide.feature.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import kotlinx.coroutines.flow.filter

/**
 * Collects the filtered header ad flow into the header ad state.
 */
internal class HeaderAdStateCollector(
    private val fragment: HomeFragment,
    private val headerAdState: MutableState<AdViewModel.HeaderAdViewData?>
) {

    suspend fun collect() {
        // snapshotFlow never completes, so this suspends until the calling coroutine is cancelled;
        // false values are dropped by the filter.
        snapshotFlow { fragment.isHeaderAdDisplayed }
            .filter { it }
            .collect(HeaderAdStateSink(fragment, headerAdState))
    }
}
