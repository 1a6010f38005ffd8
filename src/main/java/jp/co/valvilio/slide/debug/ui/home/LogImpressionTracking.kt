/*
 * Re-evaluates which home-list ads are on screen and reports viewable impressions. Each visible
 * item's on-screen height becomes a fraction of its size. Index 0 is the top ad slot, and later
 * indexes are rows of one or two cards, mapped to adList through positionMap. Each ad gets a
 * string key that is marked fully or partially visible in the view model, and the view model's
 * impression sets decide whether the ad is reported.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.model.LocalAdType
import jp.co.valvilio.slide.service.ad.runa.ResizableRunaAdView
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("CyclomaticComplexMethod")
internal fun logImpression(fragment: HomeFragment) {
    // The previous pass's impressionSet becomes impressionCache before the set and the visibility
    // state are reset, so keys recorded last time can be recognized below as already tracked.
    fragment.homeViewModel().impressionCache = fragment.homeViewModel().impressionSet
    fragment.homeViewModel().resetImpressionSet()
    fragment.homeViewModel().resetVisibilityState()
    fragment.homeViewModel().scrollState.layoutInfo.visibleItemsInfo.forEach { item ->
        Timber.Forest.a(
            "[Tracking] item_info[i]${item.index}[os]${item.offset}[sz]${item.size}[ch]${fragment.homeViewModel().containerHeight}",
        )
        // For an item above the top edge, this is size plus its negative offset; otherwise it is
        // container height minus offset, which can exceed size. Example: size 400 and offset -100
        // give 0.75; offset 200 in a 1000 container gives 2.0.
        val viewVisibility = if (item.offset < 0) {
            item.size + item.offset
        } else {
            fragment.homeViewModel().containerHeight - item.offset
        }
        val viewVisibilityPercent = viewVisibility.toFloat() / item.size.toFloat()
        if (item.index > 0) {
            // A key that is not a list, or that holds no strings, gives an empty list.
            val keys = item.key as? List<*>
            val realPosition = keys?.mapNotNull {
                it as? String
            }.orEmpty()
            // An empty list returns from logImpression itself, so the remaining visible items are
            // skipped in this pass.
            when {
                realPosition.isNotEmpty() -> {
                    // Each list row holds one or two cards, two card positions per row
                    val firstPosition = (item.index - 1) * 2
                    (firstPosition..(firstPosition + if (realPosition.size != 1) 1 else 0)).forEach { position ->
                        val adIndex = fragment.positionMap[position] ?: -1
                        // Positions missing from positionMap become -1, which getOrNull turns into
                        // null, so the card is skipped.
                        val landingPageUrl =
                            fragment.homeViewModel().adList.getOrNull(
                                adIndex
                            )
                        landingPageUrl?.let {
                            // The key combines ad id, landing page URL and position, so one ad
                            // shown at two positions is tracked separately.
                            val key = "${it.adId}-${it.adDetail.landingPageUrl}-$position"
                            if (fragment.homeViewModel().impressionCache.contains(key)) {
                                fragment.homeViewModel().markFullyVisible(
                                    key,
                                )
                            }
                            // A fraction of 1 or more marks the key fully visible, 0.6 up to 1
                            // marks both states, and lower values, including negative ones, mark
                            // it partially visible only.
                            if (viewVisibilityPercent in 1f..Float.MAX_VALUE) {
                                fragment.homeViewModel().markFullyVisible(key)
                            } else if (viewVisibilityPercent in 0.6f..1f) {
                                fragment.homeViewModel().markFullyVisible(key)
                                fragment.homeViewModel().markPartiallyVisible(key)
                            } else {
                                fragment.homeViewModel().markPartiallyVisible(key)
                            }
                            // An ad is reported only when its key is now in impressionSet and was
                            // not carried over in impressionCache from the previous pass.
                            if (fragment.homeViewModel().impressionCache.contains(key)) {
                                Timber.Forest.a("[Tracking] card position $position is already tracked")
                            } else if (!fragment.homeViewModel().impressionSet.contains(key)) {
                                Timber.Forest.a("[Tracking] card position $position partial visible: $viewVisibilityPercent")
                            } else {
                                // Ads outside the four RUNA types and EXTEND are logged by the
                                // tracking service with a one-based position, on the lifecycle
                                // scope.
                                if (it.localAdType != LocalAdType.RUNA_BANNER &&
                                    it.localAdType != LocalAdType.RUNA_CARD &&
                                    it.localAdType != LocalAdType.RUNA_WEB &&
                                    it.localAdType != LocalAdType.RUNA_WEB_CARD &&
                                    it.localAdType != LocalAdType.EXTEND
                                ) {
                                    fragment.lifecycleScope.launch {
                                        Timber.Forest.f("[Tracking] card ad ${it.adId} at position ${position}")
                                        fragment.mAdTrackingService.logAdImpression(
                                            "NONE",
                                            position + 1,
                                            it,
                                            ScreenType.ALL,
                                            true,
                                        )
                                    }
                                } else if ((it.localAdType == LocalAdType.RUNA_BANNER || it.localAdType == LocalAdType.RUNA_CARD) &&
                                    fragment.adCache[adIndex] == true
                                ) {
                                    // RUNA banner and card ads report through their own ad object,
                                    // and only when adCache holds true for that index; web RUNA
                                    // and EXTEND ads report nothing here.
                                    val runaAd =
                                        fragment.mLocalAdService.getRunaAd(
                                            adIndex,
                                            it.adId.toString(),
                                        )
                                    runaAd?.logViewableImpression()
                                }
                            }
                        }
                    }
                }
                else -> return
            }
        } else {
            fragment.topAdViews?.let {
                // The top slot key uses the spot id, or "0" for other view types, with runa and -1
                // in the URL and position places of the card key shape.
                val spotId = (it as? ResizableRunaAdView)?.adSpotId ?: "0"
                val landingPageUrl = "$spotId-runa--1"
                if (fragment.homeViewModel().impressionCache.contains(landingPageUrl)) {
                    fragment.homeViewModel().markFullyVisible(
                        landingPageUrl,
                    )
                }
                if (viewVisibilityPercent in 1f..Float.MAX_VALUE) {
                    fragment.homeViewModel().markFullyVisible(landingPageUrl)
                } else if (viewVisibilityPercent in 0.6f..1f) {
                    fragment.homeViewModel().markFullyVisible(landingPageUrl)
                    fragment.homeViewModel().markPartiallyVisible(landingPageUrl)
                } else {
                    fragment.homeViewModel().markPartiallyVisible(landingPageUrl)
                }
                if (fragment.homeViewModel().impressionCache.contains(landingPageUrl)) {
                    Timber.Forest.a("[Tracking] top ad view $spotId is already tracked")
                } else if (!fragment.homeViewModel().impressionSet.contains(landingPageUrl)) {
                    Timber.Forest.a("[Tracking] top ad view $spotId partial visible: $viewVisibilityPercent")
                } else {
                    Timber.Forest.f("[Tracking] top ad view $spotId")
                    // If topRunaAd is null, nothing is logged.
                    fragment.topRunaAd?.logViewableImpression()
                }
            }
        }
    }
}
