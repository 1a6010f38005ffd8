/*
 * Defines one row of the locations table and its JSON form. Connection details and an optional
 * geofence, prefixed geofence_, are flattened into the same row.
 */
package com.valvilio.geosdk.storage

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@Entity(tableName = "locations")
@JsonClass(generateAdapter = true)
data class LocationModel(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Float,
    val accuracy: Float,
    val bearing: Float,
    val provider: String?,
    val timestamp: Long,
    val source: String,
    val geoEventId: String? = null,
    val eventType: Int? = null,
    @Embedded
    val connectionParams: ConnectionParams,
    val userAction: String?,
    @Embedded(prefix = "geofence_")
    val geofence: GeofenceModel?
) {

    /**
     * uid starts at 0, so on insert SQLite assigns the next auto-incremented key.
     */
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0
}
