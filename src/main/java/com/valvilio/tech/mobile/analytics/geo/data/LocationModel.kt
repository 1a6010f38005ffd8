/*
 * Holds a snapshot of an Android Location in a Gson- and Java-serializable form, plus an optional
 * action flag and action details. fromLocation copies each reading into the model. A reading the
 * Location does not report becomes null rather than zero, so consumers can tell missing values
 * apart.
 */
package com.valvilio.tech.mobile.analytics.geo.data

import android.location.Location
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.isVersionAtLeastO

data class LocationModel(
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("long")
    val longitude: Double,
    @SerializedName("altitude")
    val altitude: Double?,
    @SerializedName("accu")
    val accuracy: Float?,
    @SerializedName("tms")
    val timestamp: Long,
    @SerializedName("speed")
    val speed: Double?,
    @SerializedName("speed_accuracy")
    val speedAccuracy: Double?,
    @SerializedName("vertical_accuracy")
    val verticalAccuracy: Double?,
    @SerializedName("bearing")
    val bearing: Double?,
    @SerializedName("bearing_accuracy")
    val bearingAccuracy: Double?,
    @SerializedName("isaction")
    var isAction: Boolean?,
    @SerializedName("action_params")
    var actionParams: ActionParameters?
) : Serializable {

    companion object {
        private const val serialVersionUID = 7806440382743754632L

        fun fromLocation(
            location: Location,
            isAction: Boolean?,
            action: ActionParameters?
        ): LocationModel {
            return location.let {
                // Speed, bearing and the three accuracy extras are widened from Float to Double,
                // while horizontal accuracy stays a Float.
                LocationModel(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    accuracy = if (it.hasAccuracy()) it.accuracy else null,
                    timestamp = it.time,
                    speed = if (it.hasSpeed()) it.speed.toDouble() else null,
                    altitude = if (it.hasAltitude()) it.altitude else null,
                    bearing = if (it.hasBearing()) it.bearing.toDouble() else null,
                    speedAccuracy = if (hasSpeedAccuracy(it))
                        it.speedAccuracyMetersPerSecond.toDouble()
                    else null,
                    verticalAccuracy = if (hasVerticalAccuracy(it))
                        it.verticalAccuracyMeters.toDouble()
                    else null,
                    bearingAccuracy = if (hasBearingAccuracy(it))
                        it.bearingAccuracyDegrees.toDouble()
                    else null,
                    isAction = isAction,
                    actionParams = action
                )
            }
        }

        /**
         * The three accuracy extras use Location methods added in Android O. Each helper therefore
         * checks isVersionAtLeastO() first, and by short-circuit calls the Location method only
         * when that check is true.
         */
        internal fun hasVerticalAccuracy(location: Location) =
            isVersionAtLeastO() && location.hasVerticalAccuracy()

        internal fun hasSpeedAccuracy(location: Location) =
            isVersionAtLeastO() && location.hasSpeedAccuracy()

        internal fun hasBearingAccuracy(location: Location) =
            isVersionAtLeastO() && location.hasBearingAccuracy()
    }
}
