package jp.co.valvilio.slide.feature.shorts.domain.tracking

import jp.co.valvilio.api.sps.generic.tracking.model.ClientDevice
import jp.co.valvilio.api.sps.generic.tracking.model.ClientSps
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import jp.co.valvilio.slide.core.analytics.generic.domain.GenericKpiTrackingService
import jp.co.valvilio.slide.core.user.client.ClientDataRepository
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.shorts.di.ShortsModule
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.geo.data.GeoDataCache
import jp.co.valvilio.slide.geo.model.GeoDataModel
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingAction

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

import unnamed.LogEventInDebug

class GenericShortsTrackingHandler(
    private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
    private val genericKpiTrackingService: GenericKpiTrackingService,
    private val logEventInDebug: LogEventInDebug,
    private val geoDataCache: GeoDataCache,
    private val themeRepository: ThemeRepository,
    private val clientDataRepository: ClientDataRepository,
    dispatcher: CoroutineDispatcher,
) : ShortsTrackingHandler {

    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the scope, so later clicks
     * and impressions can still launch here.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Runs on the caller's thread. Because toGenericKpi suspends, the KPI is built and queued
     * inside a launched coroutine with immediate = false. The flush call that follows is made
     * straight away on the caller's thread rather than inside that coroutine.
     */
    override fun trackClick(index: Int, shortsContent: ShortsContent) {
        Timber.tag("Shorts-Tracking")
        Timber.e("[KPI Click] ${shortsContent::class.java.simpleName} at index=$index")
        scope.launch {
            genericKpiTrackingService.trackKpi(
                immediate = false,
                kpi = shortsContent.toGenericKpi(
                    action = KpiTrackingAction.Click,
                    index = index,
                )
            )
        }
        genericKpiTrackingService.flush()
    }

    /**
     * Works like trackClick, but passes immediate = true and makes no flush call of its own.
     */
    override fun trackImpression(index: Int, shortsContent: ShortsContent) {
        Timber.tag("Shorts-Tracking")
        Timber.e("[KPI Impression] ${shortsContent::class.java.simpleName} at index=$index")
        scope.launch {
            genericKpiTrackingService.trackKpi(
                immediate = true,
                kpi = shortsContent.toGenericKpi(
                    action = KpiTrackingAction.Impression,
                    index = index,
                )
            )
        }
    }

    /**
     * Unlike the KPI methods, this launches no coroutine here. It hands the action to the use
     * case's async call and then writes its name to the debug logger.
     */
    override fun trackBehavior(action: GenericBehaviorAction) {
        Timber.tag("Shorts-Tracking")
        Timber.e("[Behavior] action=${action.action}")
        trackBehaviorEventUseCase.trackAsync(action)
        logEventInDebug.log(action.action)
    }

    /**
     * Reads the geo cache, client data and the user-selected theme on each call, so every KPI
     * carries the values current when it is built. Position comes from index and id from the
     * receiver's id.
     */
    private suspend fun ShortsContent.toGenericKpi(action: KpiTrackingAction, index: Int): GenericTrackingKpi {
        // The safe cast gives null for any other GeoDataModel case, so latitude and longitude are
        // then sent as null.
        val geoData = geoDataCache.getGeoData() as? GeoDataModel.GeoData
        // Without client data the device and app fields are left empty.
        val clientData = clientDataRepository.getClientData().getOrNull()
        // The timestamp is whole seconds, since integer division drops the milliseconds, so
        // 12,345,678 ms becomes 12,345. spsPlatform falls back to "android" when either the client
        // data or its platform is null. The screen is fixed as "short-video".
        return GenericTrackingKpi(
            action = when (action) {
                // The names the KPI server takes, as KpiTrackingAction serialises them.
                KpiTrackingAction.Click -> "clk"
                KpiTrackingAction.Engagement -> "egg"
                KpiTrackingAction.Impression -> "imp"
                KpiTrackingAction.Read -> "read"
                KpiTrackingAction.Redirect -> "rdr"
                KpiTrackingAction.PointEarn -> "pte"
                KpiTrackingAction.EndEngagement -> "eeg"
                KpiTrackingAction.PlaybackError -> "per"
                // As an expression with no else branch, this when must cover every
                // KpiTrackingAction, so adding an action means adding its code here.
                KpiTrackingAction.TapMute -> "mut"
            },
            position = index,
            id = this.id,
            clientDevice = ClientDevice(
                timestamp = System.currentTimeMillis() / 1000,
                latitude = geoData?.latitude,
                longitude = geoData?.longitude,
                osString = clientData?.osString,
                osFloat = clientData?.osFloat,
                id = clientData?.clientDeviceId,
                googleAdId = clientData?.googleAdId,
            ),
            clientSps = ClientSps(
                screen = "short-video",
                theme = themeRepository.getUserSelectedTheme().themeName,
                code = clientData?.appCode,
                adjustInstallId = clientData?.adjustId,
            ),
            spsPlatform = clientData?.platform ?: "android",
            serverTracking = this.serverTracking,
        )
    }
}
