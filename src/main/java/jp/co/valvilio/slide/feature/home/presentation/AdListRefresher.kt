/*
 * Publishes the list held in the shared Ref to the view model, then resets the fragment's index
 * map and last index so positions are remapped against the new list.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlin.jvm.internal.Ref

internal class AdListRefresher(
    private val fragment: HomeFragment,
    private val adListRef: Ref.ObjectRef<List<SlideAdModel>>
) {
    fun refresh() {
        fragment.homeViewModel.adList = adListRef.element
        fragment.adIndexMap.clear()
        fragment.lastAdIndex = 0

        fragment.homeViewModel.isRefreshing = false
        // Impressions are committed only while dailyAdsCalled is set; clearing it makes the next
        // refresh skip the commit.
        if (fragment.dailyAdsCalled) {
            fragment.homeViewModel.commitImpressions()
            fragment.dailyAdsCalled = false
        }
    }
}
