/*
 * Holds the remote settings for tracking behavior, binding each property to a JSON key with a
 * Kotlin default.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

/**
 * Time values are in seconds: batchIntervalSeconds defaults to 3600 (one hour) and
 * expiresInSeconds to 60*60*24*1 = 86400 (one day).
 */
data class FirebaseTrackingBehaviorConfig(
    @SerializedName("enabled")
    val enabled: Boolean = true,
    @SerializedName("minimum_interval_seconds")
    val minimumIntervalInSeconds: Long = 0,
    @SerializedName("batch_interval_seconds")
    val batchIntervalSeconds: Long = 3600,
    @SerializedName("max_batch_size")
    val maxBatchSize: Int = 50,
    @SerializedName("expires_in_seconds")
    val expiresInSeconds: Long = 60 * 60 * 24 * 1,
)
