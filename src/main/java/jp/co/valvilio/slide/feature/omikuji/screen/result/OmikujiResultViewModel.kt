/*
 * Backs the omikuji result screen by relaying repository status, requesting an in-app review
 * prompt on some results, and logging banner ad clicks and impressions. omikujiResultData reloads
 * status for first and second prizes, then resets status and emits a review event. The init block
 * watches the banner list's visible indexes and offsets, and runs logImpression on each change.
 * impressionSet carries the banners seen on the previous pass, so a banner is logged again only
 * after it leaves the screen and returns.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.result

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject
import javax.inject.Named

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.feature.omikuji.domain.OmikujiRepository
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiStatusData
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiEvent
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTrackingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OmikujiResultViewModel @Inject constructor(
    val repository: OmikujiRepository,
    private val omikujiTracking: OmikujiTracking,
    val inAppReviewHelper: InAppReviewHelper,
    @Named("omikujiDebug") val debugScreen: Boolean
) : ViewModel() {

    /**
     * replay = 1 keeps the last event, so a collector that subscribes late still receives it.
     */
    private val inAppReviewEvents = MutableSharedFlow<Unit>(replay = 1)
    val showInAppReviewEvent: SharedFlow<Unit> = inAppReviewEvents.asSharedFlow()

    /**
     * map runs for each upstream value in each collection, so the reload, reset and emit repeat
     * for every collector.
     */
    val omikujiResultData: Flow<OmikujiStatusData> = repository.omikujiStatusData.map { statusData ->
        when (statusData.prize) {
            OmikujiPrize.FirstPrize,
            OmikujiPrize.SecondPrize -> repository.loadStatus()
            else -> {}
        }
        // The reset runs for every status, but the review is requested only when it returns true
        // and a prize other than Nothing was drawn.
        val canResetStatus = repository.resetStatus()
        if (canResetStatus && statusData.prize != OmikujiPrize.Nothing) {
            inAppReviewEvents.emit(Unit)
        }
        statusData
    }

    val bannerScrollState = LazyListState()
    /**
     * While its value is null, logImpression matches no item to an ad and logs nothing.
     */
    val bannerAds: LiveData<List<SlideAdModel>> = MutableLiveData()
    var impressionSet by mutableStateOf(setOf<SlideAdModel>())
        private set

    val onBannerClick: (SlideAdModel) -> Unit = { ad ->
        omikujiTracking.track(OmikujiEvent.BannerClick, OmikujiTrackingData.SlideModelData(ad))
    }

    val logImpression: (LazyListState) -> Unit = { state ->
        val currentUnloggedItems = impressionSet
        impressionSet = setOf()
        val viewPortSize = state.layoutInfo.viewportSize.width
        val notLoggedItems = state.layoutInfo.visibleItemsInfo.mapNotNull {
            // List item 0 maps to index -1 and gets no ad, while item 1 maps to ad 0.
            val ad = bannerAds.value?.getOrNull(it.index - 1) ?: return@mapNotNull null
            // If the ad was seen last pass and is still visible, it is kept but not logged again.
            if (currentUnloggedItems.contains(ad)) {
                impressionSet += setOf(ad)
                return@mapNotNull null
            } else {
                // With offset -40 and size 200, 160 is visible. With a viewport of 1080 and offset
                // 1000, 80 is visible.
                val visible = if (it.offset < 0) {
                    it.size + it.offset
                } else {
                    viewPortSize - it.offset
                }
                // A banner counts as seen once at least 60% of it is on screen
                val percentage = visible.toFloat() / it.size
                // In the examples, 160/200 = 0.8 is counted and 80/200 = 0.4 is not. Values above
                // 1 still count.
                if (percentage in 0.60f..Float.MAX_VALUE) ad else null
            }
        }
        impressionSet += notLoggedItems.toSet()
        notLoggedItems.forEach {
            omikujiTracking.track(OmikujiEvent.BannerImp, OmikujiTrackingData.SlideModelData(it))
        }
    }

    init {
        viewModelScope.launch {
            // The snapshot re-runs when layout info changes, and distinctUntilChanged skips passes
            // whose index and offset pairs are unchanged.
            snapshotFlow {
                bannerScrollState.layoutInfo.visibleItemsInfo.map { it.index to it.offset }
            }.distinctUntilChanged()
                .collect { logImpression(bannerScrollState) }
        }
    }
}
