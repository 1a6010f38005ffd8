/*
 * Renders the home screen by feeding HomeFragment's view models, preferences and services into
 * HomeAdScreen. Banner items and account status are observed as Compose state, so their changes
 * trigger recomposition; the other values are read at each composition. Callbacks send clicks,
 * favorites, login prompts and Runa ad lookups back to the fragment, and the Runa lookup shares
 * the fragment's positionMap and adCache.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onRemeasured
import jp.co.valvilio.slide.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.service.ad.runa.RunaAd

@Suppress("LongMethod")
@Composable
internal fun HomeFragmentComposeContent(
  fragment: HomeFragment,
  viewState: MutableState<View?>,
) {
  // Starts as an empty list until the banner LiveData emits.
  val items by fragment.bannerViewModelOf().bannerListLiveData.observeAsState(emptyList())
  // Seeded from the login monitor so the first composition shows the current login state before
  // accountStatus emits.
  val isLoggedIn = fragment.userViewModelOf().accountStatus.observeAsState(
    fragment.mUserLiveMonitor.isLoggedIn(),
  )
  HomeAdScreen(
    modifier = Modifier
      .onRemeasured {
        fragment.homeViewModelOf().setContainerHeight(it.height)
      },
    bannerTopMargin = 108f,
    theme = fragment.themeSettingsModel.themeMode,
    scrollState = fragment.homeViewModelOf().scrollState,
    bannerItems = items,
    adItems = fragment.homeViewModelOf().adList,
    currentImpressionQueueFlow =
    if (fragment.debugImpEnabled) {
      // Impression sets are passed only when debugImpEnabled is set; otherwise each of the three
      // slots gets an empty set.
      fragment.homeViewModelOf().impressionSet
    } else {
      emptySet()
    },
    trackedImpressionQueueFlow =
    if (fragment.debugImpEnabled) {
      fragment.homeViewModelOf().impressionCache
    } else {
      emptySet()
    },
    partialImpressionFlow =
    if (fragment.debugImpEnabled) {
      fragment.homeViewModelOf().partialImpression
    } else {
      emptySet()
    },
    appPrefs = fragment.mAppPref,
    refreshing = fragment.homeViewModelOf().refreshingState.value,
    isLoggedIn = isLoggedIn.value,
    setupBannerView = { bannerView -> fragment.bannerAdView = bannerView },
    loginClicked = if (fragment.mUserLiveMonitor.isLoggedIn()) null else {
      {
        // Checked again at click time, since the login state may have changed after this lambda
        // was built.
        if (!fragment.mUserLiveMonitor.isLoggedIn()) {
          HomePopUpsHelper.showLoginPrompt(fragment.requireActivity())
        }
      }
    },
    onAdClicked = { position, item, uniqueId -> fragment.adClicked(position, item, uniqueId) },
    onFavoriteClicked = { fragment.favoriteAd(it) },
    viewState = viewState.value,
    runaAdService = { position, spotId ->
      val runaAdPosition = fragment.positionMap[position] ?: -1
      fragment.mLocalAdService.getRunaAd(
        runaAdPosition,
        spotId,
      )?.also { ad ->
        if (RunaAd.debugMode && !fragment.adCache.containsKey(runaAdPosition) && fragment.homeViewModelOf().adList[runaAdPosition].adDetail.advertiserId != 0L) {
          // In debug mode the advertiser id is injected only the first time an index is served,
          // before adCache marks it, and only when the id is nonzero.
          ad.injectFakeAdId(fragment.homeViewModelOf().adList[runaAdPosition].adDetail.advertiserId)
        }
        // Marks the index as served so the injection is skipped on later lookups until a refresh
        // clears adCache.
        fragment.adCache[runaAdPosition] = true
        // Publish the current unique id again once a recorded engagement has been consumed
        if (ad.engagementRecorded) {
          ad.engagementRecorded = false
          ad.uniqueIdSubject.value?.let { ad.uniqueIdSubject.publish(it) }
        }
      }
    },
    adLocalPreviewCallback = { position, slideAdModel ->
      fragment.mLocalAdService.getLocalAd(
        fragment.requireContext(),
        position,
        slideAdModel,
      )
    },
    adModelForFlattenPosition = { flattenedPosition -> fragment.getAdModel(flattenedPosition) },
  )
}
