package com.valvilio.geosdk.helper

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.valvilio.geosdk.R
import com.valvilio.geosdk.storage.GeofenceMonitorHelper
import com.valvilio.geosdk.worker.GeofenceWorker
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * This object is used to schedule geofence worker and reset geofence list by cancelling the worker
 * */
object GeoSdkInitializationHelper {
  /**
   * This method resets geofencing by cancelling
   * the [PeriodicWorkRequest]
   * */
  fun resetGeofencing(context: Context) {
    // killing only geofence worker cancels rescheduling
    WorkManager.getInstance(context).cancelUniqueWork("GeofenceWork")
    // Also clean GeoSdk time update
    context.getSharedPreferences(context.getString(R.string.geo_sdk_pref), Context.MODE_PRIVATE)
        .edit().remove(context.getString(R.string.geo_sdk_geofence_last_update_time)).apply()
  }

  /**
   * This method schedule the [GeofenceWorker] for periodic tasks
   * via [WorkManager] and [PeriodicWorkRequest]
   */
  fun scheduleGeofenceWorker(context: Context) {
    val workManager = WorkManager.getInstance(context)

    // The worker runs only while a network connection is available.
    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    // 15 minutes is the shortest periodic interval WorkManager accepts.
    val updateCacheTask = PeriodicWorkRequestBuilder<GeofenceWorker>(15, TimeUnit.MINUTES)
        .setConstraints(constraints).build()

    // KEEP leaves an existing "GeofenceWork" schedule untouched, so repeated calls do not restart
    // its timer. The name must match the one resetGeofencing cancels.
    workManager.enqueueUniquePeriodicWork("GeofenceWork", ExistingPeriodicWorkPolicy.KEEP, updateCacheTask)
    Timber.d("scheduling geofence worker ")
  }

  /**
   * This class associate a context with [LocationCallback] for an event of location change
   * Upon event of location change, it calls [GeofenceMonitorHelper.monitorGeofence] to set
   * new geofences around new location and stops location updates.
   *
   * @param context: It is used for monitoring geofences and to fetch
   * [com.google.android.gms.location.FusedLocationProviderClient] for cancelling location updates
   */
  private class PerformGeofencingCallback(private val context: Context): LocationCallback() {
    /**
     * One-shot callback. Only the last location is used, and updates are removed after the first
     * result even when no location came back.
     */
    override fun onLocationResult(locationResult: LocationResult) {
      Timber.d("location: ${locationResult.lastLocation}")

      // locationResult contains location where monitoring will start. We'll set geofences around this location
      locationResult.lastLocation?.let {
        // Geofences are built around this single point only.
        val geofence = GeofenceMonitorHelper.createGeofence(it)

        // start monitoring
        GeofenceMonitorHelper().monitorGeofence(context, listOf(geofence))
      }

      // Get rid of location update.
      LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this)
    }
  }

}
