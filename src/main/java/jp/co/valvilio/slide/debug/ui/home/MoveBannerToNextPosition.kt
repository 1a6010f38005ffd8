/*
 * Builds a callback that, unless the RUNA config is in strict mode, moves the given ad and the
 * entry after it one slot later in the home adList, then flags that RUNA ads must be requested.
 * The flag is a shared Ref.BooleanRef, so the caller sees the change after the callback runs.
 */
package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlin.jvm.internal.Ref

internal fun moveBannerToNextPosition(
    fragment: HomeFragment,
    needToRequestRunaAds: Ref.BooleanRef,
): (SlideAdModel) -> Unit {
    return { ad: SlideAdModel ->
        if (fragment.runaAdConfig().strictMode.not()) {
            var index = fragment.homeViewModel().adList.indexOf(ad)
            val size = fragment.homeViewModel().adList.size
            // Example: in [A,B,X,Y,C], moving X at index 2 gives [A,B,C,X,Y]. When the pair fills
            // the last two slots, an EMPTY ad with landing page "empty" is inserted before it
            // instead.
            val isLastBanner = index + 1 == size - 1
            val contentBeforeCurrentBanner =
                fragment.homeViewModel().adList.subList(0, index)
            val contentFollowedAfterCurrentBanner = if (isLastBanner) {
                val emptyAd = SlideAdModel()
                emptyAd.apply {
                    localAdType = LocalAdType.EMPTY
                    adDetail.landingPageUrl = "empty"
                }
                listOf(emptyAd)
            } else {
                fragment.homeViewModel().adList.subList(
                    index + 2,
                    index + 2 + 1,
                )
            }
            val currentBanner =
                fragment.homeViewModel().adList.subList(
                    index,
                    index + 2,
                )
            val contentAfterNextBanner = if (isLastBanner) {
                listOf()
            } else {
                fragment.homeViewModel().adList.subList(
                    index + 2 + 1,
                    fragment.homeViewModel().adList.size,
                )
            }
            fragment.homeViewModel().adList = contentBeforeCurrentBanner +
                    contentFollowedAfterCurrentBanner +
                    currentBanner +
                    contentAfterNextBanner
            needToRequestRunaAds.element = true
        }
    }
}
