/*
 * One event record whose prod field defaults to "sdk_geo" when omitted.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Event(val id: String,val prod: String = "sdk_geo",val payload: Payload)
