/*
 * Runs HomeScrollStateCollector each time a condition turns true. The condition holds while header
 * ad data reports isBottomBannerVisible as -1 or the list is scrolling.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.distinctUntilChanged

class ScrollStateObserver(
    private val fragment: HomeFragment,
    private val listHeight: Int,
    private val headerHeight: Int,
) {
    suspend fun observe() {
        val scrollState = snapshotFlow {
            fragment.adUiState.value.headerAdData?.isBottomBannerVisible == -1 ||
                    fragment.accessHomeViewModel()?.scrollState?.isScrollInProgress == true
        }.distinctUntilChanged()
        ScrollStateFilterFlow(scrollState).collect(HomeScrollStateCollector(fragment, listHeight, headerHeight))
    }
}
