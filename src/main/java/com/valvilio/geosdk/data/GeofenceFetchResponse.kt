package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass

/** The answer of the geofence fetch API. */
@JsonClass(generateAdapter = true)
data class GeofenceFetchResponse(val data: GeofenceResponse)
