package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Coordinates the ad list refresh and waits for top ad to finish loading if necessary.
 */
internal suspend fun HomeFragment.refreshAdList(adListRef: Ref.ObjectRef<List<SlideAdModel>>) {
  // Waits only while the top ad is still loading; otherwise the new list is published at once.
  if (topAdLoading.get()) {
    // Keep the loading indicator visible while the top ad is still loading
    homeViewModelOf().setRefreshing(true)
    Timber.d("TopAd waiting task started")
    // The pending timeout is cancelled first so it cannot fire while the wait below is running.
    topAdTimeoutJob?.cancel()
    coroutineScope {
      waitForTopAdLoading()
    }
  }
  homeViewModelOf().setAdList(adListRef.element)
  // Cleared with adPosition because their positions index the previous list.
  positionMap.clear()
  adPosition = 0
  homeViewModelOf().setRefreshing(false)
  // Set by the refresh action, so each user refresh is reported exactly once.
  if (contentRequested) {
    homeViewModelOf().onContentRefreshed()
    contentRequested = false
  }
}
