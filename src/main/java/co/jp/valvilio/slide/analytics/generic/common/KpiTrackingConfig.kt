/*
 * Holds KPI tracking settings: send intervals in seconds, logging size, expiry and two feature
 * switches.
 */
package co.jp.valvilio.slide.analytics.generic.common

data class KpiTrackingConfig(
    val minSendIntervalSeconds: Long = 0,
    val sendIntervalSeconds: Long = 60 * 60,
    var maxLoggingSize: Int = 10,
    val expiresInSeconds: Long = 60 * 60 * 24,
    val useNewKpiLogging: Boolean = false,
    val batchLogs: Boolean = true
)
