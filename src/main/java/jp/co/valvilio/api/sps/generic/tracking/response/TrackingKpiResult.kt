package jp.co.valvilio.api.sps.generic.tracking.response

/**
 * Model class that is used to hold single KPI result when performing requests to Generic
 * Tracking's KPI API.
 */
data class TrackingKpiResult(
    val success: Boolean,
    val error: TrackingKpiError? = null
)
