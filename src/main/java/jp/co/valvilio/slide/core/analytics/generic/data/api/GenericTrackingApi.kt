/*
 * Sends a list of KPI events to the server, with the outcome as a Result.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.api

import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi

interface GenericTrackingApi {
    suspend fun postKpiTrackingEvents(events: List<GenericTrackingKpi>): Result<Unit>
}
