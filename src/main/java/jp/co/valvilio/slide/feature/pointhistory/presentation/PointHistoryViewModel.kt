/*
 * Turns point history screen events into one-shot PointHistoryAction values plus behavior
 * tracking. Most handlers check network connectivity first and send ShowNetworkError instead when
 * offline. URLs are read from the remote config at click time. Actions pass through a Channel
 * exposed as a Flow by getAction, with each send in its own viewModelScope coroutine.
 * trackOpenHistory and onCleared move the app's current tracking screen to history and back to
 * home, tracking each move.
 */
package jp.co.valvilio.slide.feature.pointhistory.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAppDriverConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLsItemConfig
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.service.content.SlideAdRepository
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.service.tracking.ClickView

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PointHistoryViewModel @Inject constructor(
    private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
    private val slideApp: SlideApp,
    private val clickTrackingService: ClickTrackingService,
    private val networkConnectivityChecker: NetworkConnectivityChecker,
    private val slideAdRepository: SlideAdRepository,
    private val appConfigHolder: AppConfigHolder
) : ViewModel(), PointHistoryEventHandler {

    /**
     * Created with no capacity, so it is a rendezvous channel: each sendAction coroutine waits
     * until the flow from getAction is collected.
     */
    private val actionChannel = Channel<PointHistoryAction>()
    /**
     * receiveAsFlow delivers each action to exactly one collector and lets a new collector resume
     * after a previous one stops.
     */
    private val actionFlow = actionChannel.receiveAsFlow()

    /**
     * These are getters rather than stored values, so every click uses the current remote config
     * instead of a copy captured at construction.
     */
    private val appDriverConfig: FirebaseAppDriverConfig
        get() = appConfigHolder.remoteConfig.appDriverConfig

    private val linkShareItemConfig: FirebaseLsItemConfig
        get() = appConfigHolder.remoteConfig.linkShareItemConfig

    /**
     * The three AppDriver handlers differ only in which config URL they pass to openAppDriverUrl.
     */
    override fun onOpenIndex() {
        openAppDriverUrl(appDriverConfig.indexUrl)
    }

    override fun onHistoriesClick() {
        openAppDriverUrl(appDriverConfig.historiesUrl)
    }

    override fun onFaqClick() {
        openAppDriverUrl(appDriverConfig.faqUrl)
    }

    /**
     * Tracking runs before the connectivity check, so the click is recorded even when offline. The
     * event carries whatever screen slideApp reports at that moment.
     */
    override fun onLinkShareHistoryClick() {
        val action = GenericBehaviorAction.LinkShareHistoryClick(
            actionData = GenericBehaviorActionData.OpenLSPage(slideApp.trackingScreen.value)
        )
        trackBehaviorEventUseCase.trackAsync(action)

        val url = linkShareItemConfig.lsPointHistoryUrl
        if (networkConnectivityChecker.isConnected()) {
            sendAction(PointHistoryAction.NavigateToLinkShare(url))
        } else {
            sendAction(PointHistoryAction.ShowNetworkError)
        }
    }

    /**
     * Same flow as onLinkShareHistoryClick, but opens the advertisers URL.
     */
    override fun onLinkShareStoreListClick() {
        val action = GenericBehaviorAction.LinkShareStoreListClick(
            actionData = GenericBehaviorActionData.OpenLSPage(slideApp.trackingScreen.value)
        )
        trackBehaviorEventUseCase.trackAsync(action)

        val url = linkShareItemConfig.lsAdvertisersUrl
        if (networkConnectivityChecker.isConnected()) {
            sendAction(PointHistoryAction.NavigateToLinkShare(url))
        } else {
            sendAction(PointHistoryAction.ShowNetworkError)
        }
    }

    /**
     * Unlike the LinkShare handlers, nothing is tracked here.
     */
    override fun onPointHistoryLogClick() {
        if (networkConnectivityChecker.isConnected()) {
            sendAction(PointHistoryAction.NavigateToPointHistoryLog)
        } else {
            sendAction(PointHistoryAction.ShowNetworkError)
        }
    }

    private fun openAppDriverUrl(url: String) {
        if (networkConnectivityChecker.isConnected()) {
            sendAction(PointHistoryAction.NavigateToAppDriver(url))
        } else {
            sendAction(PointHistoryAction.ShowNetworkError)
        }
    }

    override fun onCloseClick() {
        sendAction(PointHistoryAction.Close)
    }

    /**
     * Order matters: the OpenHistory event records the screen that was current before, and only
     * then is the current screen set to HistoryScreen.
     */
    fun trackOpenHistory() {
        val action = GenericBehaviorAction.OpenHistory(
            actionData = GenericBehaviorActionData.OpenHistory(slideApp.trackingScreen.value)
        )
        trackBehaviorEventUseCase.trackAsync(action)
        slideApp.setCurrentTrackingScreen(TrackingScreen.HistoryScreen)
    }

    fun getAction() = actionFlow

    /**
     * When online, this only asks the repository to check the ad's eligibility, passing an empty
     * callback, so no action reaches the screen. Only the offline case sends an action.
     */
    override fun onAdClick(slideAdModel: SlideAdModel) {
        if (networkConnectivityChecker.isConnected()) {
            slideAdRepository.checkAdEligibility(
                slideAdModel.adId,
                slideAdModel.adFilterType,
                slideAdModel.genericId
            ) {}
        } else {
            sendAction(PointHistoryAction.ShowNetworkError)
        }
    }

    /**
     * The click is tracked only when online, and before the navigation action is sent.
     */
    override fun onPointClubClick() {
        if (networkConnectivityChecker.isConnected()) {
            clickTrackingService.trackClick(ClickView.point_history_point_club_click)
            sendAction(PointHistoryAction.NavigateToPointClub)
        } else {
            sendAction(PointHistoryAction.ShowNetworkError)
        }
    }

    /**
     * Each action gets its own coroutine, so callers never suspend even though the rendezvous
     * channel waits for a collector.
     */
    private fun sendAction(action: PointHistoryAction) {
        viewModelScope.launch {
            actionChannel.send(action)
        }
    }

    /**
     * Mirrors trackOpenHistory: OpenHome is tracked with the screen current at clearing, then the
     * current screen becomes HomeScreen. Both steps happen before super.onCleared.
     */
    override fun onCleared() {
        val action = GenericBehaviorAction.OpenHome(
            actionData = GenericBehaviorActionData.OpenHome(slideApp.trackingScreen.value)
        )
        trackBehaviorEventUseCase.trackAsync(action)
        slideApp.setCurrentTrackingScreen(TrackingScreen.HomeScreen)
        super.onCleared()
    }

    /**
     * When online, the given ad model is forwarded unchanged.
     */
    override fun onLoadAdWebView(slideAdModel: SlideAdModel) {
        if (networkConnectivityChecker.isConnected()) {
            sendAction(PointHistoryAction.LoadAdWebView(slideAdModel))
        } else {
            sendAction(PointHistoryAction.ShowNetworkError)
        }
    }
}
