/*
 * Moshi-serialized setting pairing transition type codes with an action and optional detail.
 */
package com.valvilio.geosdk.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransitionAction(
    val transitionType: IntArray = IntArray(3),
    @JsonString val actionDetail: String?,
    val action: String?
)
