/*
 * Pairs a response status string with its required ingestion id payload.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IngestionResponseWrapper(
  val status: String,
  val data: IngestionResponse
)
