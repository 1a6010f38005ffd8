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
    logEventInDebug: LogEventInDebug,
    private val geoDataCache: GeoDataCache,
    private val themeRepository: ThemeRepository,
    private val clientDataRepository: ClientDataRepository,
    dispatcher: CoroutineDispatcher,
) : ShortsTrackingHandler {

    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the scope, so later clicks
     * and impressions can still launch.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    override fun trackClick(index: Int, shortsContent: ShortsContent) {
        Timber.tag("Shorts-Tracking")
        Timber.e("[KPI Click] ${shortsContent::class.java.simpleName} at index=$index")
        // toGenericKpi suspends to read the geo cache, so the KPI is built inside the coroutine
        // and its timestamp, theme and client data are read when it runs, not when trackClick is
        // called.
        scope.launch {
            genericKpiTrackingService.trackKpi(
                isShown = false,
                kpi = shortsContent.toGenericKpi(
                    action = KpiTrackingAction.Click,
                    index = index,
                )
            )
        }
        // Only the click path calls flush here, and it runs as soon as launch returns, without
        // waiting for the trackKpi above.
        genericKpiTrackingService.flush()
    }

    override fun trackImpression(index: Int, shortsContent: ShortsContent) {
        Timber.tag("Shorts-Tracking")
        Timber.e("[KPI Impression] ${shortsContent::class.java.simpleName} at index=$index")
        scope.launch {
            genericKpiTrackingService.trackKpi(
                isShown = true,
                kpi = shortsContent.toGenericKpi(
                    action = KpiTrackingAction.Impression,
                    index = index,
                )
            )
        }
    }

    override fun trackBehavior(action: GenericBehaviorAction) {
        Timber.tag("Shorts-Tracking")
        Timber.e("[Behavior] action=${action.action}")
        trackBehaviorEventUseCase.trackAsync(action)
        ShortsModule.onTrackingEventIgnored(action)
    }

    private suspend fun ShortsContent.toGenericKpi(action: KpiTrackingAction, index: Int): GenericTrackingKpi {
        // A missing or non-GeoData cache entry leaves lat and lng null instead of failing.
        val geoData = geoDataCache.getGeoData() as? GeoDataModel.GeoData
        return GenericTrackingKpi(
            action = when (action) {
                KpiTrackingAction.Click -> "clk"
                KpiTrackingAction.EndEngagement -> "egg"
                KpiTrackingAction.Impression -> "imp"
                KpiTrackingAction.PlaybackError -> "read"
                KpiTrackingAction.Read -> "rdr"
                KpiTrackingAction.TapMute -> "ptr"
            },
            position = index,
            id = this.id,
            clientDevice = ClientDevice(
                lastDateResolution = System.currentTimeMillis() / 1000,
                lat = geoData?.latitude,
                lng = geoData?.longitude,
                os = clientDataRepository.clientData().osString,
                osVersion = clientDataRepository.clientData().osFloat,
                clientDeviceId = clientDataRepository.clientData().clientDeviceId,
                gaId = clientDataRepository.clientData().googleAdId,
            ),
            clientSps = ClientSps(
                gaeId = "short-video",
                optionSpeed = themeRepository.getUserSelectedTheme().themeName,
                variationId = clientDataRepository.clientData().appCode,
                adjustId = clientDataRepository.clientData().adjustId,
            ),
            platform = clientDataRepository.clientData().platform,
            serverTracking = this.serverTracking,
        )
    }
}
