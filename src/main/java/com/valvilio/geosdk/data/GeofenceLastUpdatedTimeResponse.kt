/*
 * Holds the lastUpdateTime string read from a JSON response body.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeofenceLastUpdatedTimeResponse(
  val lastUpdateTime: String
)
