/*
 * Holds the home screen's Compose state (container height, scroll position, refresh flag, ad list
 * and impression key sets) and sends behavior-tracking events on the IO dispatcher. Each record or
 * clear builds a new immutable set and assigns it, so Compose sees every change to the impression
 * sets. onHomeOpened sends the open-home event only when the app's tracking screen is not already
 * home and the screen was not reached from a fragment-embedded activity. useFailOverAd rebuilds
 * adList so that failed ads are replaced.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    private val slideApp: SlideApp,
    private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase
) : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Swipe right/left"
    }

    /**
     * Stays 0 until the container height is set.
     */
    var containerHeight by mutableStateOf(0)
    val text: LiveData<String> = _text

    val scrollState: LazyListState = LazyListState()
    /**
     * Starts true, so the screen counts as refreshing until refreshing is set to false.
     */
    val isRefreshing = mutableStateOf(true)
    /**
     * Delegates to isRefreshing, so reading or writing refreshing uses the same state object the
     * UI can observe directly.
     */
    var refreshing by isRefreshing

    var adList by mutableStateOf(listOf<SlideAdModel>())

    /**
     * The setter is private, so only recordImpression and clearImpressionSet can change this set.
     */
    var impressionSet by mutableStateOf(setOf<String>())
        private set
    var partialImpression by mutableStateOf(setOf<String>())
        private set

    /**
     * Unlike the two sets above, this one is public to write, and callers replace it directly.
     */
    var impressionCache by mutableStateOf(setOf<String>())
    private val lockScreenOn = mutableStateOf(false)

    fun setLockScreenOn(on: Boolean) {
        lockScreenOn.value = on
    }

    fun recordImpression(key: String) {
        // Adding a key that is already present gives an equal set, so a repeated key is recorded
        // once.
        val newSet = impressionSet + key
        impressionSet = newSet
    }

    fun recordPartialImpression(key: String) {
        val newSet = partialImpression + key
        partialImpression = newSet
    }

    fun clearImpressionSet() {
        impressionSet = setOf()
    }

    fun clearPartialImpression() {
        partialImpression = setOf()
    }

    fun onRewardIconClick() {
        viewModelScope.launch(Dispatchers.IO) {
            trackBehaviorEventUseCase.performTracking(GenericBehaviorAction.OpenMissionPortal())
        }
    }

    fun onHomeOpened() {
        // Only track the screen once.
        if (slideApp.trackingScreen != TrackingScreen.HomeScreen) {
            if (!slideApp.fromFragmentEmbeddedActivity) {
                viewModelScope.launch(Dispatchers.IO) {
                    // The previous screen's value is read before setCurrentTrackingScreen switches
                    // to home, so the event reports where the user came from.
                    trackBehaviorEventUseCase.performTracking(GenericBehaviorAction.OpenHome(actionData = GenericBehaviorActionData.OpenHome(slideApp.trackingScreen.value)))
                    slideApp.setCurrentTrackingScreen(TrackingScreen.HomeScreen)
                }
            }
        }
    }

    fun onBannerClick(position: Int, bannerLpUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            trackBehaviorEventUseCase.performTracking(GenericBehaviorAction.HomeBannerClick(actionData = GenericBehaviorActionData.HomeBannerClick(bannerLpUrl, position)))
        }
    }

    /**
     * Puts a fallback in place of a failed ad (the home list's Runa web views): the ad's own
     * fallback, or else the last plain ad, which then leaves its old place.
     */
    fun useFailOverAd(failedAd: SlideAdModel) {

        // Locking on the view model runs concurrent failovers one at a time, so each one reads the
        // list the previous one wrote.
        synchronized(this) {
            val itemList = adList
            // A plain ad is any type other than the four listed; when several qualify, the last
            // one in the list is chosen.
            val fallBackAd =
                itemList.lastOrNull {
                    (
                            it.localAdType != LocalAdType.RUNA_WEB &&
                                    it.localAdType != LocalAdType.EXTEND
                                    && it.localAdType != LocalAdType.RUNA_WEB_CARD
                                    && it.localAdType != LocalAdType.EMPTY
                            )
                }
            // indexOf returns the first element equal to fallBackAd.
            val fallBackIndex = if (fallBackAd != null) {
                itemList.indexOf(
                    fallBackAd
                )
            } else {
                -1
            }
            var shouldDerefer = false
            val newList = mutableListOf<SlideAdModel>().apply {
                // Example: for [A, R, B], where R failed with no fallback and B is the last plain
                // ad at index 2, newList becomes [A, B, B], and removing index 2 leaves [A, B].
                itemList.forEach {
                    // Every ad equal to failedAd is replaced, by its own fallback if it has one.
                    // Otherwise the shared fallback is used, or the ad itself when none exists.
                    if (it == failedAd) {
                        val fallback = it.fallback
                        if (fallback == null) {
                            shouldDerefer = true
                            // When no plain ad exists, the failed ad stays in its place, and
                            // nothing is removed later because fallBackIndex is -1.
                            this.add(fallBackAd ?: it)
                        } else {
                            this.add(fallback)
                        }
                    } else {
                        this.add(it)
                    }
                }
            }

            // the fallback ad took the removed ad's place, so drop it from its old index
            if (shouldDerefer) {
                val deferencedList = newList.toMutableList()
                // The old list's index still points to the fallback's original slot, because
                // newList has the same length and order as itemList.
                if (fallBackIndex >= 0) {
                    deferencedList.removeAt(fallBackIndex)
                }
                adList = deferencedList.toList()
            } else {
                adList = newList
            }
        }
    }
}
