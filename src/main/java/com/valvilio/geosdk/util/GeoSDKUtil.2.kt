package com.valvilio.geosdk.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.valvilio.geosdk.AppManifestConfig
import com.valvilio.geosdk.R
import com.valvilio.geosdk.api.ApiClient
import com.valvilio.geosdk.api.DataUploader
import com.valvilio.geosdk.data.Event
import com.valvilio.geosdk.data.EventJson
import com.valvilio.geosdk.data.GeoDataLog
import com.valvilio.geosdk.data.LocationDataStore
import com.valvilio.geosdk.exception.GeoSdkException
import com.valvilio.geosdk.mapper.PayloadDataMapper
import com.valvilio.geosdk.receiver.GeofenceBroadcastReceiver
import com.valvilio.geosdk.storage.LocationStorage
import com.squareup.moshi.Moshi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import timber.log.Timber

/**
 * Logs any throwable it receives at Timber's f level, with the exception message in the text.
 */
val handler = CoroutineExceptionHandler { _, e ->
    Timber.f(e, "GeoSdkException: ${e.message}")
}

internal fun createLocationRequest(intervalInSeconds: Int, accuracy: Int): LocationRequest {
    // The interval is in seconds and is converted to milliseconds, e.g. 30 becomes 30000 ms and 0
    // becomes 0 ms.
    val locationRequest = LocationRequest.Builder((intervalInSeconds * 1000).toLong()).apply {
        // Only BALANCED maps to balanced power; every other accuracy value, including unknown
        // ones, gets high accuracy.
        setPriority(if (accuracy == com.valvilio.geosdk.data.Accuracy.BALANCED.value) {
            Priority.PRIORITY_BALANCED_POWER_ACCURACY
        } else {
            Priority.PRIORITY_HIGH_ACCURACY
        })
    }.build()
    return locationRequest
}

/**
 * Uploads every stored location as one batch. An empty store cancels the coroutine, so awaiting
 * the result throws CancellationException.
 */
internal fun uploadLocations(context: Context, coroutineContext: CoroutineContext): Deferred<Unit> =
    CoroutineScope(coroutineContext).async(handler) {
        val repository = LocationDataStore(LocationStorage.getDatabase(context))
        val locations = repository.getAllLocations()
        if (locations.isNotEmpty()) {
            try {
                val manifestConfig = AppManifestConfig(context)
                val apiClient = ApiClient("ingest", manifestConfig.rasAppId(), manifestConfig.subscriptionKey(), manifestConfig.isAppInProduction())
                val eventList = ArrayList<Event>()
                locations.forEach { geoDataEntity ->
                    val payload = PayloadDataMapper(geoDataEntity).toPayload(context)
                    // Each event id is the stored row's uid.
                    val event = Event(geoDataEntity.uid.toString(), payload = payload)
                    eventList.add(event)
                }
                val eventJson =  EventJson(eventList)
                val uploader = DataUploader(apiClient, eventJson)
                val result = uploader.upload().data

                // Rows are marked only when the response returns ids. An empty id list leaves
                // everything for the next upload.
                if (result.ids.isNotEmpty()) {
                    // Passes the uid of the last row returned by getAllLocations, so that list's
                    // order decides which uid is sent.
                    repository.markAsUploaded(locations.last().uid)
                    Timber.b("IngestionRes:::$result")
                }
            } catch (gse: GeoSdkException) {
                Timber.f(gse, "GeoSdkException")
            }
        } else cancel()
    }

internal fun requestLocationUpdates(context: Context, locationCallback: LocationCallback) {
    // An interval of 0 seconds with high accuracy asks for updates as often as the provider
    // delivers them.
    val locationRequest = createLocationRequest(0, com.valvilio.geosdk.data.Accuracy.HIGH.value)

    // Callbacks are delivered on the main looper.
    LocationServices.getFusedLocationProviderClient(context)
        .requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        .addOnSuccessListener {
    }
        .addOnFailureListener {
    }
}

/**
 * Stores the newest location as JSON in shared preferences. With an empty store nothing is written
 * and any earlier value stays.
 */
internal suspend fun fetchAndSaveLastKnownGeoDataLog(appContext: Context) {
    val database = LocationStorage.getDatabase(appContext)
    val repository = LocationDataStore(database)
    val locations = repository.getAllLocations()
    if (locations.isNotEmpty()) {
        // reload the newest stored location by its uid
        repository.getLocation(locations.last().uid).let {
            val geoDataLog = GeoDataLog(
                lat = it.latitude,
                lng = it.longitude,
                altitude = it.altitude,
                speed = it.speed,
                accuracy = it.accuracy,
                provider = it.provider,
                bearing = it.bearing,
                timestamp = it.timestamp,
                ipAddress = it.connectionParams.ipAddress,
                platform = it.connectionParams.platform,
                mcn = it.connectionParams.mcn,
                networkType = it.connectionParams.mNetworkType,
                adId = it.connectionParams.advertisingId
            )
            val moshi = Moshi.Builder().build()
            val geoDataLogAdapter = moshi.adapter(GeoDataLog::class.java)
            val locationJsonStr = geoDataLogAdapter.toJson(geoDataLog)
            // apply() writes to disk asynchronously, so the value is readable in memory before it
            // is persisted.
            appContext.getSharedPreferences(appContext.getString(R.string.geo_sdk_pref), Context.MODE_PRIVATE).edit()
                .putString(appContext.getString(R.string.geo_sdk_last_loc), locationJsonStr)
                .apply()
        }
    }
}

fun setGeofenceEnabled(context: Context, enableGeofence: Boolean) {
    context.getSharedPreferences(context.getString(R.string.geo_sdk_pref), Context.MODE_PRIVATE).edit()
        .putBoolean(context.getString(R.string.geofence_enabled), enableGeofence)
        .apply()
}

/**
 * Returns false until setGeofenceEnabled has been called.
 */
fun isGeofenceEnabled(context: Context): Boolean = context.getSharedPreferences(context.getString(R.string.geo_sdk_pref), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.geofence_enabled), false)

/**
 * The fixed request code 822 and the same intent mean repeated calls resolve to one PendingIntent,
 * updated in place.
 */
internal fun getGeofencePendingIntent(context: Context): PendingIntent {
    val intent = Intent(context, GeofenceBroadcastReceiver::class.java)

    // From Android 12 a mutability flag is required, and it must be mutable so location services
    // can add geofence data to the intent.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getBroadcast(context, 822, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    } else {
        PendingIntent.getBroadcast(context, 822, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
