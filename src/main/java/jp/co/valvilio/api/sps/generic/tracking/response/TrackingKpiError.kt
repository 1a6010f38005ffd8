package jp.co.valvilio.api.sps.generic.tracking.response

/**
 * Model class that is used to hold error(s) returned by Generic Tracking API for KPI call
 */
data class TrackingKpiError(
    val errorCode: String,
    val retryable: Boolean
)
