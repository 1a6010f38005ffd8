/*
 * Interstitial ad settings for Gson, where each serialized name equals its property name, so
 * renaming a Kotlin property keeps the same JSON key.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

data class FirebaseInterstitialAdConfig(
    @SerializedName("runaSpotId")
    val runaSpotId: String? = null,
    @SerializedName("googleAdManagerAdUnitId")
    val googleAdManagerAdUnitId: String? = null,
    @SerializedName("pointCondition")
    val pointCondition: Int = 0,
    @SerializedName("loadingTimeoutMillis")
    val loadingTimeoutMillis: Long = 10000,
    @SerializedName("adCacheTimeMillis")
    val adCacheTimeMillis: Long = 1800000
)
