/*
 * Pulls nearby geofences from a remote API, replaces the locally stored set with them and
 * registers them with the Play Services geofencing client. fetchGeofencesAndMonitor runs the whole
 * path in order: the request, then clearGeofences to unregister and delete the old rows, then
 * insertAll into the geofence table, then addGeofencesToMonitor, which reads that table back. The
 * database is the state the steps share, so monitoring sees only what the last fetch stored. When
 * more than 98 regions are stored, addGeofencesToMonitor ranks them by distance from the given
 * position and keeps a subset plus one exit region centred on that position.
 */
package com.valvilio.geosdk.helper

import android.content.Context
import android.location.Location
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationServices
import com.valvilio.geosdk.AppManifestConfig
import com.valvilio.geosdk.api.ApiClient
import com.valvilio.geosdk.data.GeofenceFetchRequest
import com.valvilio.geosdk.data.GeofenceFetchResponse
import com.valvilio.geosdk.data.LocationDataStore
import com.valvilio.geosdk.mapper.GeofenceModelDataMapper
import com.valvilio.geosdk.storage.GeofenceModel
import com.valvilio.geosdk.storage.GeofenceMonitorHelper
import com.valvilio.geosdk.storage.GeofenceSortHelper
import com.valvilio.geosdk.storage.LocationStorage
import timber.log.Timber

internal class GeofenceFetchHelper {

    /**
     * Clearing must come before insertAll, because clearGeofences ends with deleteAll and would
     * otherwise wipe the freshly fetched rows.
     */
    suspend fun fetchGeofencesAndMonitor(context: Context, latitude: Double, longitude: Double) {
        val request = GeofenceFetchRequest(latitude, longitude, 5000f)

        val manifestConfig = AppManifestConfig(context)
        val clientId = manifestConfig.metaData.getString("com.valvilio.geosdk.AppId", "")
        val secretKey = manifestConfig.metaData.getString("com.valvilio.geosdk.ProjectSubscriptionKey", "")

        val apiClient = ApiClient("geofence", clientId, secretKey, manifestConfig.isLoggingEnabled())
        val call = apiClient.geofenceFetchApi.fetchGeofence(request)
        // The result is cast with as, so any other returned type throws ClassCastException before
        // anything stored is touched.
        val response = apiClient.requestExecutor.executeRequest(call, true) as GeofenceFetchResponse

        val geofences = response.data.geofences

        clearGeofences(context)

        val db = LocationStorage.getDatabase(context)
        val locationDataStore = LocationDataStore(db)

        db.geofenceDao().insertAll(geofences)

        addGeofencesToMonitor(context, latitude, longitude)
    }

    /**
     * Request ids are the string form of each stored model id, the same form addGeofencesToMonitor
     * uses in setRequestId, so the removal targets the registrations made from these rows.
     */
    suspend fun clearGeofences(context: Context) {
        val db = LocationStorage.getDatabase(context)
        val locationDataStore = LocationDataStore(db)
        val allModels = db.geofenceDao().getAll().toMutableList()
        val monitorModels = allModels
            .map { it.id.toString() }

        val geofenceMonitorHelper = GeofenceMonitorHelper()
        monitorModels.forEach { Timber.d("remove geofence: $it") }
        // The removal result arrives later through the listeners, and the row deletion below goes
        // ahead without waiting for it.
        LocationServices.getGeofencingClient(context)
            .removeGeofences(monitorModels)
            .addOnSuccessListener(geofenceMonitorHelper.onSuccessListener)
            .addOnFailureListener(geofenceMonitorHelper.onFailureListener)

        val clearDb = LocationStorage.getDatabase(context)
        LocationDataStore(clearDb)
        clearDb.geofenceDao().deleteAll()
    }

    suspend fun addGeofencesToMonitor(context: Context, latitude: Double, longitude: Double) {
        val db = LocationStorage.getDatabase(context)
        val locationDataStore = LocationDataStore(db)
        var availableGeofences: MutableList<GeofenceModel> = db.geofenceDao().getAll().toMutableList()

        // With 98 or fewer stored regions this block is skipped and every stored region is
        // registered as it is.
        if (availableGeofences.size > 98) {
            val geofenceSortHelper = GeofenceSortHelper
            val enclosedGeofences =
                linkedMapOf<Int, GeofenceModel>() // region includes current location
            val notEnclosedGeofences =
                linkedMapOf<Int, GeofenceModel>() // region does not include current location

            availableGeofences.forEach { geofenceModel ->
                val distance = FloatArray(3)
                Location.distanceBetween(
                    latitude,
                    longitude,
                    geofenceModel.latitude,
                    geofenceModel.longitude,
                    distance
                )
                // distance[0] holds the metres between the position and the region centre. Outside
                // a region the key is the gap to its edge: centre 1200 m away with radius 500
                // gives key 700. Inside, the key is the smaller of the gap to the edge and the
                // distance to the centre: 300 m from the centre with radius 500 gives min(200,
                // 300) = 200.
                if (distance[0] > geofenceModel.radius) {
                    val closeDistanceToRegion = ((distance[0] - geofenceModel.radius).toInt())
                    putWithFreeKey(notEnclosedGeofences, closeDistanceToRegion, geofenceModel)
                } else {
                    val longDistanceToFence =
                        kotlin.math.min(geofenceModel.radius - distance[0], distance[0]).toInt()
                    putWithFreeKey(enclosedGeofences, longDistanceToFence, geofenceModel)
                }
            }
            // Enclosed regions take the slots first, and any of the 98 slots they leave free are
            // then filled from the non-enclosed map.
            availableGeofences = if (enclosedGeofences.isEmpty()) {
                geofenceSortHelper.limitGeofences(notEnclosedGeofences, 98)
            } else {
                val monitorGeofences = geofenceSortHelper.limitGeofences(enclosedGeofences, 98)
                if (monitorGeofences.size < 98) {
                    monitorGeofences.addAll(
                        geofenceSortHelper.limitGeofences(
                            notEnclosedGeofences, 98 - monitorGeofences.size
                        )
                    )
                }
                monitorGeofences
            }
            // The appended region has id 0 and a 1000 m radius around the given position, and it
            // reports only exit transitions.
            availableGeofences.add(
                GeofenceModel(
                    name = "smallGeofence", id = 0, dwellTime = 0,
                    latitude = latitude, longitude = longitude,
                    radius = 1000f, transitionType = intArrayOf(
                        Geofence.GEOFENCE_TRANSITION_EXIT
                    )
                )
            )
        }

        val geofenceDataMapper = GeofenceModelDataMapper()
        val geofenceMonitorHelper = GeofenceMonitorHelper()
        // Each model becomes a circular region that never expires, with zero loitering delay and
        // zero notification responsiveness.
        val monitorGeofences = availableGeofences.map { geofence ->
            Geofence.Builder()
                .setCircularRegion(
                    geofence.latitude,
                    geofence.longitude,
                    geofence.radius
                )
                // model transition types 1, 2 and 3 become the ENTER, EXIT and DWELL flags
                .setTransitionTypes(geofence.transitionType.fold(0) { acc, transitionType ->
                    acc or when (transitionType) {
                        // Values other than 1, 2 and 3 add no flag, and an empty array leaves the
                        // mask at 0.
                        1 -> Geofence.GEOFENCE_TRANSITION_ENTER
                        2 -> Geofence.GEOFENCE_TRANSITION_EXIT
                        3 -> Geofence.GEOFENCE_TRANSITION_DWELL
                        else -> 0
                    }
                })
                .setLoiteringDelay(0 /* anyDeviceLoiteringDelayMS */)
                .setRequestId(geofence.id.toString())
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setNotificationResponsiveness(0)
                .build()
        }
        geofenceMonitorHelper.monitorGeofence(context, monitorGeofences)
    }

    // Regions at the same rounded distance take the next free key, so none is dropped.
    private fun putWithFreeKey(
        map: LinkedHashMap<Int, GeofenceModel>,
        distanceKey: Int,
        model: GeofenceModel
    ) {
        // With keys 200 and 201 already taken, a distance of 200 is stored at 202, and the
        // LinkedHashMap keeps the order in which entries arrived.
        var key = distanceKey
        while (map.containsKey(key)) key++
        map[key] = model
    }

}
