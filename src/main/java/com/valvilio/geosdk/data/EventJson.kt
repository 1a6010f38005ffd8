/*
 * Request body holding the event list, serialized by Moshi under the events key.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EventJson(
    val events: List<Event>
)
