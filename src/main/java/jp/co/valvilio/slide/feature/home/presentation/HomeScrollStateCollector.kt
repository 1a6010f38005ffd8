/*
 * Reacts to each scroll-state signal in three steps. It restarts the fragment's banner timer,
 * snaps a partly scrolled header to its nearer end, and then logs impressions on the Default
 * dispatcher.
 */
package jp.co.valvilio.slide.feature.home.presentation

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import timber.log.Timber

class HomeScrollStateCollector(
    private val fragment: HomeFragment,
    private val listHeight: Int,
    private val headerHeight: Int,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.b("scroll_state: $value")
        // The timer is told whether the header item, index 0, is still the first visible item.
        fragment.restartBannerTimer(fragment.accessHomeViewModel().scrollState.firstVisibleItemIndex == 0)
        if (fragment.accessHomeViewModel().scrollState.firstVisibleItemIndex == 0) {
            // Snap to whichever end of the header range is nearer
            val maximum = listHeight - headerHeight
            val actual = fragment.accessHomeViewModel().scrollState.firstVisibleItemScrollOffset
            // Example: listHeight 1000 and headerHeight 400 give maximum 600 and threshold 300.
            // Offset 200 scrolls to 0, offset 450 scrolls to 600, and offset 600 or more is left
            // alone.
            if (actual < (maximum / 2f).roundToInt()) {
                fragment.accessHomeViewModel().scrollState.animateScrollToItem(0, 0)
            } else if (actual < maximum) {
                fragment.accessHomeViewModel().scrollState.animateScrollToItem(0, maximum)
            }
        }
        // animateScrollToItem suspends until its animation ends, so impressions are logged after
        // any snap settles.
        withContext(Dispatchers.Default) {
            fragment.logImpressionBlock()
        }
    }
}
