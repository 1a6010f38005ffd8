/*
 * Loads one recommended ad when created, picking the lock or widget source by isWidget, and
 * publishes it through a StateFlow. UI events are also turned into navigation actions and KPI
 * posts. The init block runs the fetch on the io dispatcher inside viewModelScope. If the fetch
 * fails, the error is logged and NavigateToHome is emitted instead of a state update. Handler
 * events write the latest OsusumeUiAction into a second StateFlow that keeps only the most recent
 * action. Impression and click KPIs are posted from their own io scopes, apart from
 * viewModelScope.
 */
package jp.co.valvilio.sps.web.osusume.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.common.ThemeType
import jp.co.valvilio.sps.web.common.coroutine.Dispatchers
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.ads.LockAdLabelTypeInternal
import jp.co.valvilio.sps.web.model.ads.LockAdModel
import jp.co.valvilio.sps.web.model.ads.LockAdModelInternal
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorAction
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorScreen
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingAction
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingRequestBody
import jp.co.valvilio.sps.web.model.webview.WebViewCallingScreen

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

/**
 * Holds the state of the Osusume screen and handles its events
 */
internal class OsusumeScreenViewModel(
    private val screenSdk: ScreenSdk,
    dispatchers: Dispatchers,
    private val adRequestData: AdRequestData,
    private val isWidget: Boolean,
) : ViewModel(), IOsusumeScreenViewModel {

    /**
     * Log tag passed to Timber by both the fetch and KPI error handlers.
     */
    private val tag = OsusumeScreenViewModel::class.java.simpleName

    /**
     * Starts with an empty state, so the UI sees no ad until the fetch in init succeeds.
     */
    private val _osusumeScreenState = MutableStateFlow(OsusumeScreenState())

    /**
     * State of the Osusume screen
     */
    override val osusumeScreenState = _osusumeScreenState.asStateFlow()

    /**
     * Null until the first event, and after that it holds the last action emitted.
     */
    internal val _uiAction = MutableStateFlow<OsusumeUiAction?>(null)

    /**
     * Exposed state for the latest [OsusumeUiAction]
     */
    val osusumeUiAction = _uiAction.asStateFlow()

    /**
     * StateFlow skips a value equal to the current one, so an equal action emitted again does not
     * notify collectors a second time.
     */
    private fun emitUiAction(uiAction: OsusumeUiAction) {
        _uiAction.value = uiAction
    }

    /**
     * The navigation methods only set a UI action, while the ad methods also post a KPI.
     */
    private val eventHandler = object : OsusumeScreenEventHandler {
        override fun navigateToHome() {
            emitUiAction(OsusumeUiAction.NavigateToHome)
        }

        override fun navigateBack() {
            emitUiAction(OsusumeUiAction.NavigateBack)
        }

        override fun onAdSeen(osusumeAd: LockAdModelInternal) {
            // A fresh scope is made per call, so clearing the ViewModel does not cancel the post.
            val applicationScope = CoroutineScope(dispatchers.io)
            applicationScope.launch(
                CoroutineExceptionHandler { _, throwable ->
                    Timber.tag(tag)
                    // Timber.tag sets the tag only for the next log call, which is why it comes
                    // directly before this one.
                    Timber.d("Error occurred posting Click KPI - $throwable")
                },
            ) {
                screenSdk.postKpiTracking(kpiTrackingRequestBody = buildKpiTrackingBody(osusumeAd, KpiTrackingAction.Impression))
            }
        }

        override fun onAdClick(osusumeAd: LockAdModelInternal) {
            // The navigation action is set before the post is launched, so it does not wait on the
            // network.
            emitUiAction(OsusumeUiAction.NavigateToOsusumeAdLp(osusumeAd))

            val applicationScope = CoroutineScope(dispatchers.io)
            applicationScope.launch(
                CoroutineExceptionHandler { _, throwable ->
                    Timber.tag(tag)
                    Timber.d("Error occurred posting Click KPI - $throwable")
                },
            ) {
                screenSdk.postKpiTracking(kpiTrackingRequestBody = buildKpiTrackingBody(osusumeAd, KpiTrackingAction.Click))
            }
        }
    }

    /**
     * Handler class for [osusumeScreenState]
     */
    override val osusumeScreenEventHandler: OsusumeScreenEventHandler = eventHandler

    /**
     * The screen type follows isWidget, and the other fields are fixed values apart from the ad's
     * id and serverTracking.
     */
    private fun buildKpiTrackingBody(osusumeAd: LockAdModelInternal, trackingAction: KpiTrackingAction) =
        KpiTrackingRequestBody(
            platform = adRequestData.platform,
            type = trackingAction,
            offerType = 0,
            adId = osusumeAd.id,
            serverTracking = osusumeAd.serverTracking,
            eventValue = null,
            screenType = if (isWidget) WebViewCallingScreen.Widget else WebViewCallingScreen.Lock,
            themeType = ThemeType.PANDA,
        )

    // The first label type maps to TEXT, the second to POINT
    private fun LockAdModel.asInternalModel() = LockAdModelInternal(
        id,
        linkUrl,
        pointValue,
        imageUrl,
        when (labelType.ordinal) {
            // Any other ordinal throws, and inside init that exception reaches the handler, which
            // sends the user home.
            0 -> LockAdLabelTypeInternal.TEXT
            1 -> LockAdLabelTypeInternal.POINT
            else -> throw NoWhenBranchMatchedException()
        },
        label,
        title,
        body,
        like,
        likeCount,
        serverTracking,
    )

    /**
     * The fetch runs asynchronously, and trackBehavior below runs at once without waiting for it.
     */
    init {
        viewModelScope.launch(
            dispatchers.io + CoroutineExceptionHandler { _, throwable ->
                Timber.tag(tag)
                Timber.d("Error occurred getting Osusume Ad - $throwable")
                // The state is left unchanged on failure, so the screen relies on this action to
                // leave.
                emitUiAction(OsusumeUiAction.NavigateToHome)
            },
        ) {
            // When isWidget is false the lock ad is fetched, otherwise the widget ad.
            val osusumeAd = if (isWidget.not()) {
                screenSdk.fetchLockOsusumeAd(adRequestData)
            } else {
                screenSdk.fetchWidgetOsusumeAd(adRequestData)
            }.asInternalModel()

            // The whole state is replaced, not merged.
            _osusumeScreenState.value = OsusumeScreenState(osusumeAd = osusumeAd)
        }

        screenSdk.trackBehavior(
            platform = adRequestData.platform,
            behaviorAction = BehaviorAction.OpenLock(BehaviorScreen.Unknown),
        )
    }
}
