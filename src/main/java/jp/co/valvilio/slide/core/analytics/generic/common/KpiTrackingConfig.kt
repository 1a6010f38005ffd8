package jp.co.valvilio.slide.core.analytics.generic.common

/**
 * maxLoggingSize is a constructor var, so mutating it changes equals and hashCode; batchLogs,
 * declared in the body, is left out of both and of copy.
 */
data class KpiTrackingConfig(
    /**
     * The minimum interval between calls to send KPI events to the server.
     */
    val minSendIntervalSeconds: Long = 0,

    /**
     * The interval with which batched KPI events are sent to the server.
     */
    val sendIntervalSeconds: Long = 60 * 60,

    /**
     * The maximum number of logs to keep in the database.
     *
     * This config is mutable.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var maxLoggingSize: Int = 10,

    /**
     * The duration for logs in the database to expire.
     */
    val expiresInSeconds: Long = 24 * 60 * 60, // 24 hours

    /**
     * Feature flag for enabling new KPI logging features.
     */
    val useNewKpiLogging: Boolean = false
) {
    /**
     * Whether log requests to the server are batched. This is hard-coded to true.
     */
    val batchLogs = true
}
