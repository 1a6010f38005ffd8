/*
 * Holds the list of id strings from an ingestion response.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IngestionResponse(
  val ids: List<String>
)
