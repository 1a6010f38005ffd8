/*
 * A Moshi hook that runs after a GeofenceModel is read. It rebuilds transitionMap from
 * transitionAction.
 */
package com.valvilio.geosdk.data

import com.valvilio.geosdk.storage.GeofenceModel
import com.squareup.moshi.FromJson

class GeofenceAdapter {
    @FromJson
    fun geofenceFromJson(geofenceModel: GeofenceModel): GeofenceModel {
        val transitionActions = geofenceModel.transitionAction

        geofenceModel.transitionMap = mutableMapOf()
        // Each transition type becomes a key mapping to the action text (empty if null) and its
        // detail as text. A type listed twice keeps the last entry.
        transitionActions?.forEach { transitionAction ->
            transitionAction?.transitionType?.forEach { type ->
                val actionList = listOf(
                    transitionAction.action.orEmpty(),
                    transitionAction.actionDetail.toString()
                )
                (geofenceModel.transitionMap as MutableMap<Int, List<String>>?)?.put(type, actionList)
            }
        }
        return geofenceModel
    }
}
