/*
 * Walks the items visible in the home list's scroll state and records card ad impressions in the
 * view model. It first snapshots impressionSet into impressionCache, then commits and clears
 * pending impressions, so the cache holds what was already sent. For each visible item past index
 * 0, it computes the share of the item inside the container. It maps the item's key to one or two
 * card positions and marks each position as tracked or partial. Positions found in impressionSet
 * but absent from the cache are sent to trackAdOutcome.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.tracking.ScreenType
import timber.log.Timber

internal class ImpressionTracker(
    private val fragment: HomeFragment
) {

    fun trackImpressions() {
        fragment.homeViewModel.impressionCache = fragment.homeViewModel.impressionSet
        fragment.homeViewModel.commitImpressions()
        fragment.homeViewModel.clearPendingImpressions()
        val layoutInfo = fragment.homeViewModel.scrollState.layoutInfo
        for (i in layoutInfo.visibleItemsInfo) {
            Timber.a.b(
                "[Tracking] item_info[i]${i.index}" + "[os]${i.offset}" + "[sz]${i.size}[ch]${fragment.homeViewModel.containerHeight}"
            )
            // Height of the item that lies inside the container
            val visibleHeight = if (i.offset < 0) {
                // The item starts above the top edge; for example, size 300 and offset -100 give
                // 200 visible.
                i.size + i.offset
            } else {
                // Measured from the offset to the container bottom: container 1000, offset 200 and
                // size 300 give 800, so the ratio can exceed 1.
                fragment.homeViewModel.containerHeight - i.offset
            }
            val itemVisiblePercent = visibleHeight.toFloat() / i.size.toFloat()
            // Index 0 is never scanned; item n maps to card positions starting at (n-1)*2.
            val isFooterInView = i.index > 0
            if (isFooterInView) {
                val adKey = (i.key as? List<*>)?.filterIsInstance<String>() ?: emptyList()
                // return leaves trackImpressions entirely, so visible items after this one are not
                // scanned in this pass.
                if (adKey.isEmpty()) return
                val start = (i.index - 1) * 2
                // Item 3 with two key strings covers positions 4..5; with one string it covers
                // only 4.
                val end = start + if (adKey.size == 1) 0 else 1
                // Sign off tracking for all card items
                for (position in start..end) {
                    // An unmapped position becomes -1, which getOrNull turns into null, so the
                    // position is skipped.
                    val adIndex = fragment.adIndexMap[position] ?: -1
                    val ad = fragment.homeViewModel.adList.getOrNull(adIndex) ?: continue
                    val cacheKey = "${ad.adId}-${ad.adDetail.landingPageUrl}-$position"
                    // Ads impression tracking logic for card
                    if (fragment.homeViewModel.impressionCache.contains(cacheKey)) {
                        fragment.homeViewModel.markTracked(cacheKey)
                    }
                    // A ratio of 1 or more counts as fully seen and exactly 1 lands here; 0.6 up
                    // to 1 marks both tracked and partial; below 0.6 marks only partial.
                    if (itemVisiblePercent in 1F..Float.MAX_VALUE) {
                        fragment.homeViewModel.markTracked(cacheKey)
                    } else if (itemVisiblePercent in 0.6f..1f) {
                        fragment.homeViewModel.markTracked(cacheKey)
                        fragment.homeViewModel.markPartial(cacheKey)
                    } else {
                        fragment.homeViewModel.markPartial(cacheKey)
                    }
                    if (fragment.homeViewModel.impressionCache.contains(cacheKey)) {
                        Timber.a.b("[Tracking] card position $position is already tracked")
                    } else if (!fragment.homeViewModel.impressionSet.contains(cacheKey)) {
                        Timber.a.b("[Tracking] card position $position partial visible: $itemVisiblePercent")
                    } else {
                        // RUNA_WEB and RUNA_WEB_CARD ads are reported only once their web view
                        // exists and is available; EXTEND ads are never reported from here.
                        when (ad.localAdType) {
                            LocalAdType.RUNA_WEB,
                            LocalAdType.RUNA_WEB_CARD -> {
                                val runaWebView =
                                    fragment.adViewModel.mLocalAdService.getRunaWebView(position, ad)
                                if (runaWebView == null || runaWebView.isUnavailable()) continue
                            }

                            LocalAdType.EXTEND -> continue

                            else -> {
                                // Do nothing
                            }
                        }
                        Timber.a.g("[Tracking] card ad ${ad.adId} at position $position")
                        // Reported with a one-based position and ScreenType.ALL.
                        fragment.mAdTrackingService
                            .trackAdOutcome(
                                "NONE",
                                position + 1,
                                ad,
                                ScreenType.ALL,
                                true
                            )
                    }
                }
            }
        }
    }
}
