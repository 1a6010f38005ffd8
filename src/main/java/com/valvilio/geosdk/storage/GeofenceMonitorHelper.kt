/*
 * Registers and removes Play Services geofences. monitorGeofence logs each request id, then adds
 * the list through the geofencing client with the pending intent from getGeofencePendingIntent. It
 * attaches shared listeners that only log the outcome. createGeofence builds a fixed-size geofence
 * around a Location, and removeGeofences drops whatever was registered with that same pending
 * intent. Add and remove must therefore resolve to the same intent for removal to match.
 */
package com.valvilio.geosdk.storage

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.valvilio.geosdk.util.getGeofencePendingIntent
import timber.log.Timber

class GeofenceMonitorHelper {

    /**
     * These listeners are shared by every monitorGeofence call. Success and failure are only
     * logged, so callers never learn the result.
     */
    val onSuccessListener: OnSuccessListener<Void> =
        OnSuccessListener { Timber.i("Geofence Built") }
    val onFailureListener: OnFailureListener =
        OnFailureListener { Timber.i("Geofence Failed ${it.message}") }

    /**
     * Use this function to pass callback listener for addGeofences request
     */
    fun monitorGeofence(context: Context, geofenceList: List<Geofence>) {

        geofenceList.forEach { geofence ->
            Timber.d("monitor: ${geofence.requestId}")
        }

        val geofencePendingIntent: PendingIntent = getGeofencePendingIntent(context)
        // The initial triggers make the client fire enter, exit or dwell at once if the device
        // already meets that state when the request is added.
        LocationServices.getGeofencingClient(context).addGeofences(GeofencingRequest.Builder()
            .setInitialTrigger(
                GeofencingRequest.INITIAL_TRIGGER_ENTER or
                        GeofencingRequest.INITIAL_TRIGGER_EXIT or
                        GeofencingRequest.INITIAL_TRIGGER_DWELL
            )
            .addGeofences(geofenceList)
            .build(), geofencePendingIntent).run {
            addOnSuccessListener(onSuccessListener)
            addOnFailureListener(onFailureListener)
        }

    }

    companion object {
        const val initialState = 0

        /**
         * Use this function to create geofence with values for radius, requestId, expiration and
         * location transition states
         */
        fun createGeofence(location: Location): Geofence {


            // Every geofence built here has the same request id and a 5000 m circle that never
            // expires.
            return Geofence.Builder()
                .setRequestId("requestUserId")
                .setCircularRegion(location.latitude, location.longitude, 5000f)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(
                    Geofence.GEOFENCE_TRANSITION_ENTER xor
                            Geofence.GEOFENCE_TRANSITION_EXIT xor
                            Geofence.GEOFENCE_TRANSITION_DWELL
                )
                .setLoiteringDelay(0)
                .setNotificationResponsiveness(0)
                .build()
        }

        /**
         * Use this function to remove the geofences registered with the geofence pending intent
         */
        fun removeGeofences(context: Context) {
            // Removal is keyed on the pending intent, not on request ids, so it clears every
            // geofence added with this intent.
            val geofencePendingIntent: PendingIntent = getGeofencePendingIntent(context)
            LocationServices.getGeofencingClient(context).removeGeofences(geofencePendingIntent).apply {
                addOnSuccessListener { Timber.i("Geofences Removed") }
                addOnFailureListener { Timber.i("Geofences Remove Failed ${it.message}") }
            }

        }

    }

}
