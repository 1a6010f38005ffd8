/*
 * Ad-tracking settings, each taking its default when a value is omitted.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

/**
 * The default expires is 24 * 3600 = 86400; only maxLoggingSize is mutable.
 */
data class FirebaseLoggingAdConfig(
    val minSendTrackingInterval: Long = 0,
    val periodicSendTrackingInterval: Long = 3600,
    var maxLoggingSize: Int = 10,
    val expires: Long = 24 * 3600,
    val useNewKpiLogging: Boolean = false
)
