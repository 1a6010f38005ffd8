package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass
import com.valvilio.geosdk.storage.GeofenceModel

/** The "data" object of a geofence fetch answer: the geofences near the requested point. */
@JsonClass(generateAdapter = true)
data class GeofenceResponse(val geofences: List<GeofenceModel>)
