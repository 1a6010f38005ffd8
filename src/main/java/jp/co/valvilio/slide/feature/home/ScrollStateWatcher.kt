package jp.co.valvilio.slide.feature.home

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Observes scroll state, snaps the list near the header ad and logs impressions.
 */
internal class ScrollStateWatcher(
    private val fragment: HomeFragment,
    private val containerHeight: Int,
    private val bannerHeight: Int
) {

    suspend fun watch() {
        // Emits once each time scrolling stops; the filter drops the transition into scrolling.
        snapshotFlow { !fragment.homeViewModel.scrollState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                Timber.d("scroll_state: $it")
                fragment.checkHorizontalBannerPositionForAnimation(
                    fragment.homeViewModel.scrollState.firstVisibleItemIndex == 0
                )
                // Snapping applies only while the first item is still the top visible item.
                if (fragment.homeViewModel.scrollState.firstVisibleItemIndex == 0) {
                    val layoutBoundarySize =
                        containerHeight - bannerHeight
                    val firstVisibleItemScrollOffset = fragment.homeViewModel.scrollState.firstVisibleItemScrollOffset
                    /* if the header ad is between half of the empty space, snap to start of first item */
                    if (firstVisibleItemScrollOffset < (layoutBoundarySize / 2F).roundToInt()) {
                        fragment.homeViewModel.scrollState.animateScrollToItem(
                            0,
                            0
                        )
                    } else if (firstVisibleItemScrollOffset < layoutBoundarySize) {
                        /* if header ad is between right before the second card and half, snap to the end of the header ad */
                        fragment.homeViewModel.scrollState.animateScrollToItem(
                            0,
                            layoutBoundarySize
                        )
                    }
                }
                // Runs after any snap animation finishes, since animateScrollToItem suspends; it
                // also runs when no snap happens.
                fragment.logImpression()
            }
    }
}
