/*
 * Converts per-event KPI results, keyed by logging-ad id, into a SlideLoggingAdsListResponse that
 * keeps the same keys.
 */
package jp.co.valvilio.api.slide.generic.model

import jp.co.valvilio.api.slide.model.SlideLoggingAdsListResponse

data class GenericTrackingKpiResult(
    val events: Map<String, TrackingKpiResult>
) {
    fun toSlideLoggingAdsListResponse(): SlideLoggingAdsListResponse =
        SlideLoggingAdsListResponse(
            events = events.map { (slideLoggingAdId, trackingKpiResult) ->
                slideLoggingAdId to SlideLoggingAdsListResponse.Result(
                    isCompleted = trackingKpiResult.success,
                    isError = false
                )
            }.toMap()
        )
}
