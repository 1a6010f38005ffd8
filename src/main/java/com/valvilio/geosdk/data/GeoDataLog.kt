package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass

/**
 * The log data of a single location reading.
 */
@JsonClass(generateAdapter = true)
data class GeoDataLog(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Float,
    val accuracy: Float,
    val provider: String?,
    val bearing: Float,
    val geoTimestamp: Long,
    val ipAddress: String?,
    val platform: String,
    val mcn: String?,
    val mnetw: Int,
    val advertisingId: String?
)
