/*
 * Immutable SDK settings; distanceInterval is held as a String, while the time interval and delays
 * are Long.
 */
package com.valvilio.geosdk.data

data class Config(
        val timeInterval: Long,
        val distanceInterval: String,
        val collectionTimeRange: AppTimeRangeCollection,
        val accuracyMode: String,
        val spoolingLocationDelay: Long,
        val apiMaxRetry: Int,
        val geofenceUpdateDelay: Long
)
