/*
 * Holds the ad logging settings: two send-tracking intervals, a maximum logging size that defaults
 * to 10, and an expiry value.
 */
package jp.co.valvilio.slide.common.firebase

data class FirebaseLoggingAdConfig(
    val minSendTrackingInterval: Long = 0,
    val periodicSendTrackingInterval: Long = 3600,
    var maxLoggingSize: Int = 10,
    val expires: Long = 86400
)
