package jp.co.valvilio.slide.feature.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlin.jvm.internal.Ref

internal suspend fun onViewCreatedUpdate(
    fragment: HomeFragment,
    ads: Ref.ObjectRef<List<SlideAdModel>>
) {
    fragment.homeViewModel.adList = ads.element
    // Card positions are rebuilt for the new list.
    fragment.adPositionMap.clear()
    fragment.lastAdPosition = 0
    fragment.homeViewModel.refreshing = false

    // Impressions are cleared only after a network load. The flag is reset so later updates keep
    // them.
    if (fragment.loadedFromNetwork) {
        fragment.homeViewModel.clearImpressionSet()
        fragment.loadedFromNetwork = false
    }
}
