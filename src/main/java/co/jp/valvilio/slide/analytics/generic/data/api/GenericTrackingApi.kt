package co.jp.valvilio.slide.analytics.generic.data.api

import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi

/**
 * The implementation is bound as a singleton in AnalyticsModule.
 */
interface GenericTrackingApi {
    /**
     * Posts all [events] which is given to [GenericTrackingApi].
     * Failures are returned as a failed [Result].
     */
    suspend fun postKpiTrackingEvents(events: List<GenericTrackingKpi>): Result<Unit>
}
