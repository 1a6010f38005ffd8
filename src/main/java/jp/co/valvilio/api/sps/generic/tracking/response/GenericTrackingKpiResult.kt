package jp.co.valvilio.api.sps.generic.tracking.response

import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingAdsListResponse

/**
 * Model class that is used to hold KPI result when performing requests to Generic Tracking's
 * KPI API.
 */
data class GenericTrackingKpiResult(val events: Map<String, TrackingKpiResult>) {

    /**
     * Convert to SlideLoggingAdsListResponse, keeping each event's success and
     * setting the second result flag to false.
     */
    fun toSlideLoggingAdsListResponse(): SlideLoggingAdsListResponse {
        return SlideLoggingAdsListResponse(
            events.map {
                // Keys carry over one-to-one, so an empty events map gives an empty response.
                it.key to SlideLoggingAdsListResponse.Result(it.value.success, false)
            }.toMap()
        )
    }
}
