/*
 * Immutable record of one location reading, with device, network and user identifiers and optional
 * geofence event data, which PayloadAdapter writes as JSON.
 */
package com.valvilio.geosdk.data

import com.valvilio.geosdk.storage.GeofenceModel

/**
 * A non-null geofence makes the adapter write the event fields; otherwise it writes the network
 * fields and speed.
 */
internal data class Payload(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Float,
    val accuracy: Float,
    val provider: String?,
    val bearing: Float,
    val timestamp: Long,
    val source: String,
    val ipAddress: String?,
    val platform: String,
    val mcn: String?,
    val mnetw: Int,
    val advertisingId: String?,
    val userAction: String?,
    val geoEventId: String?,
    val evenType: Int?,
    val geofence: GeofenceModel?,
    val eventAction: String?,
    val eventDetail: String?,
    val deviceId: String?,
    val userId: String?,
    val easyId: String?
)
