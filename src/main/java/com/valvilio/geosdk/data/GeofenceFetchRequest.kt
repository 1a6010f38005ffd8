/*
 * Describes a center point and radius that Moshi serializes as JSON, with enabled defaulting to
 * "true".
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeofenceFetchRequest(
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val enabled: String = "true"
)
