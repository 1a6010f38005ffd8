package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

/**
 * How long the SPS access token is cached: the API's own expiry or a fixed number of minutes,
 * less a buffer (SpsAccessTokenManager.cacheDurationMillis).
 */
data class AccessTokenCacheConfigs(
    @SerializedName("useApiExpires") val useApiExpires: Boolean = true,
    @SerializedName("expiresInMinutes") val expiresInMinutes: Long = 60L,
    @SerializedName("expiresBufferInSeconds") val expiresBufferInSeconds: Long = 60L,
)
