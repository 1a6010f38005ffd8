/*
 * Decides which home-list ads count as seen on one scroll pass and reports the new ones. It moves
 * the previous pass's impressionSet into impressionCache and clears the current sets. For each
 * visible item after the first, it measures how much of the item is on screen and maps the item to
 * one or two card ads. It then records full or partial impressions and sends tracking only for ids
 * that are recorded now but absent from the cache.
 */
package jp.co.valvilio.slide.feature.home

import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.tracking.ScreenType
import timber.log.Timber

internal suspend fun logImpression(
    fragment: HomeFragment
) {
    // Verify that the bound item is an ad and if the code should
    // track the impression for this ad.
    fragment.homeViewModel.impressionCache = fragment.homeViewModel.impressionSet
    fragment.homeViewModel.clearImpressionSet()
    fragment.homeViewModel.clearPartialImpression()
    fragment.homeViewModel.scrollState.layoutInfo.visibleItemsInfo.forEach { info ->
        Timber.d("[Tracking] item_info[i]${info.index}[os]${info.offset}[sz]${info.size}[ch]${fragment.homeViewModel.containerHeight}")
        // A negative offset means the item is cut off at the top, so a 400 px item at offset -100
        // shows 300 px. Otherwise the gap to the container bottom is used, so offset 800 in a 1000
        // px container shows 200 px, and a fully shown item can exceed 100%.
        val visibleHeight = if (info.offset < 0) {
            info.size + info.offset
        } else {
            fragment.homeViewModel.containerHeight - info.offset
        }
        val heightPercent = visibleHeight.toFloat() / info.size
        when {
            info.index < 1 -> {
                // skip the first item
            }

            else -> {
                val keyType =
                    info.key as? List<*>
                val keyList = keyType?.filterIsInstance<String>() ?: emptyList()
                // Each row holds one or two cards: index 3 with two string keys covers positions
                // 4..5, and with one key only 4.
                val cardRange = (info.index - 1) * 2..(info.index - 1) * 2 + if (keyList.size > 1) {
                    1
                } else {
                    0
                }
                // an item without string keys stops the whole pass
                if (keyList.isEmpty()) return
                cardRange.forEach { position ->
                    val adId = fragment.adPositionMap[position] ?: -1
                    fragment.homeViewModel.adList.getOrNull(adId)?.let { ad ->
                        val impressionId = "${ad.adId}-${ad.adDetail.landingPageUrl}-$position"

                        // Ids from last pass are recorded again so they stay in the set while
                        // their item remains visible.
                        if (fragment.homeViewModel.impressionCache.contains(impressionId)) {
                            fragment.homeViewModel.recordImpression(impressionId)
                        }

                        // The ranges meet at 1f, where the first branch wins; at 0.75 the id is
                        // recorded both fully and partially, and below 0.6 only partially.
                        when (heightPercent) {
                            in 1f..Float.MAX_VALUE -> {
                                fragment.homeViewModel.recordImpression(impressionId)
                            }

                            in .6f..1f -> {
                                fragment.homeViewModel.recordImpression(impressionId)
                                fragment.homeViewModel.recordPartialImpression(impressionId)
                            }

                            else -> {
                                fragment.homeViewModel.recordPartialImpression(impressionId)
                            }
                        }

                        when {
                            // do not track anything that has been seen already
                            fragment.homeViewModel.impressionCache.contains(impressionId) -> Timber.d(
                                "[Tracking] card position $position is already tracked"
                            )

                            // Reached only for ids in impressionSet but not in impressionCache, so
                            // an id still visible from the previous pass is not reported again.
                            fragment.homeViewModel.impressionSet.contains(impressionId) -> {
                                if (ad.localAdType == LocalAdType.RUNA_WEB
                                    || ad.localAdType == LocalAdType.RUNA_WEB_CARD
                                ) {
                                    val view = fragment.mAdViewModel.mLocalAdService
                                        .getRunaWebView(position, ad)
                                    if (view == null || view.isImpressionTracked()) {
                                        // Runa ads need a web view that is not tracked yet
                                        return@forEach
                                    }
                                } else if (ad.localAdType == LocalAdType.EXTEND) {
                                    // EXTEND ads are never reported here; return@forEach only
                                    // skips this position and moves on to the next one in
                                    // cardRange.
                                    return@forEach
                                }
                                Timber.i("[Tracking] card ad ${ad.adId} at position $position")
                                // Passes position + 1, so card position 0 is reported as 1.
                                fragment.mAdTrackingService.trackAdOutcome(
                                    "NONE",
                                    position + 1,
                                    ad,
                                    ScreenType.ALL,
                                    true
                                )
                            }

                            else -> Timber.d(
                                "[Tracking] card position $position partial visible: $heightPercent"
                            )
                        }
                    }
                }
            }
        }
    }
}
