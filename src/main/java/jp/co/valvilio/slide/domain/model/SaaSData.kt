package jp.co.valvilio.slide.domain.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON keys, so renaming properties keeps the format. Gson omits null
 * nullable fields by default.
 */
data class SaaSData(
    @SerializedName("os") val os: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("version") val version: String,
    @SerializedName("code") val code: Int,
    @SerializedName("hostVersion") val hostVersion: String,
    @SerializedName("osString") val osString: String,
    @SerializedName("osFloat") val osFloat: Float,
    @SerializedName("theme") val theme: String,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("latitude") val latitude: Float?,
    @SerializedName("longitude") val longitude: Float?,
    @SerializedName("osAdId") val osAdId: String?
)
