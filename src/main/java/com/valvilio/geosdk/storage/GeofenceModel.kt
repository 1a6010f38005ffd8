/*
 * Holds one geofence: centre, radius, dwell time and transition data. Room stores it, and the
 * Moshi adapter never reads or writes the transient transitionMap.
 */
package com.valvilio.geosdk.storage

import com.valvilio.geosdk.data.TransitionAction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeofenceModel(
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val radius: Float,
    val dwellTime: Int,
    val externalId: String = "",
    val transitionType: IntArray = IntArray(3),
    @Transient
    var transitionMap: Map<Int, List<String>>? = null,
    val id: Int
) {
    var uid: Int = 0
    var transitionAction: List<TransitionAction>? = null
}
