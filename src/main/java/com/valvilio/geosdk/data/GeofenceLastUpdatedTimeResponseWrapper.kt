/*
 * Pairs a response status string with its required lastUpdateTime payload.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeofenceLastUpdatedTimeResponseWrapper(
  val status: String,
  val data: GeofenceLastUpdatedTimeResponse
)
