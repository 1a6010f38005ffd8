package com.valvilio.geosdk.storage

object GeofenceSortHelper {
    fun limitedValues(map: LinkedHashMap<Int, Any?>, limitCount: Int): MutableList<Any?> {
        // Keeps keys below 1000 in ascending order, at most limitCount of them.
        return map.toSortedMap().filterKeys { key -> key < 1000 }.values.take(limitCount).toMutableList()
    }

    /** The geofences of [map] (keyed by distance) nearest first, at most [limitCount] of them. */
    fun limitGeofences(map: LinkedHashMap<Int, GeofenceModel>, limitCount: Int): MutableList<GeofenceModel> =
        map.toSortedMap().values.take(limitCount).toMutableList()
}
