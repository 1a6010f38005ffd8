/*
 * Keeps the monitored geofences in step with the server in a background job. When geofencing is
 * enabled, it asks the server for the time the geofences were last updated and compares it with
 * the time stored in shared preferences. If the two differ, it saves the new time and requests
 * location updates. The first location result then starts a fetch of geofences around that point,
 * to be monitored, and the callback unregisters itself.
 */
package com.valvilio.geosdk.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.valvilio.geosdk.AppManifestConfig
import com.valvilio.geosdk.R
import com.valvilio.geosdk.api.ApiClient
import com.valvilio.geosdk.helper.GeofenceFetchHelper
import com.valvilio.geosdk.util.handler
import com.valvilio.geosdk.util.isGeofenceEnabled
import com.valvilio.geosdk.data.GeofenceLastUpdatedTimeResponseWrapper
import com.valvilio.geosdk.util.requestLocationUpdates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class GeofenceWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    private val appContext: Context = context

    private val context: Context
        get() = appContext

    override suspend fun doWork(): Result {
        // When geofencing is disabled, the worker returns success with no network call, so
        // WorkManager does not retry.
        if (!isGeofenceEnabled(context)) return Result.success()
        AppManifestConfig(context).run {
            // The app id and subscription key come from the manifest metadata bundle, and each
            // falls back to an empty string when its key is absent.
            val apiClient = ApiClient(
                apiType = "geofence",
                rasAppId = with(bundle) {
                    getString(
                        "com.valvilio.geosdk.AppId",
                        ""
                    )
                },
                subscriptionKey = with(bundle) {
                    getString(
                        "com.valvilio.geosdk.ProjectSubscriptionKey",
                        ""
                    )
                },
                withDataLogging = isLoggingEnabled()
            )
            // the flag makes the call ignore any cached response
            val updateTimeResponse = apiClient.requestExecutor.executeRequest(
                apiClient.geofenceUpdateApi.getLastUpdatedTime(),
                true
            ) as GeofenceLastUpdatedTimeResponseWrapper
            // This is null on the first run, so any non-null server time counts as an update and
            // triggers a fetch.
            val lastLocalGeofenceLastUpdateTime = context.getSharedPreferences(
                context.getString(R.string.geo_sdk_pref), Context.MODE_PRIVATE
            )
                .getString(context.getString(R.string.geo_sdk_geofence_last_update_time), null)
            val lastUpdateTime = updateTimeResponse.data.lastUpdateTime
            // Equal timestamps mean the local geofence set is already current, so the worker skips
            // the location request and the fetch.
            if (lastUpdateTime == lastLocalGeofenceLastUpdateTime) return Result.success()  // no new update, return
            // The new time is saved before any location arrives, and apply() writes it
            // asynchronously.
            context.getSharedPreferences(
                context.getString(R.string.geo_sdk_pref), Context.MODE_PRIVATE
            ).edit().putString(
                context.getString(R.string.geo_sdk_geofence_last_update_time), lastUpdateTime
            ).apply()

            // fetch geofence and monitor geofence
            requestLocationUpdates(context,
                object : LocationCallback() {
                    // Only the first delivered result matters, because the callback removes itself
                    // at the end of this method.
                    override fun onLocationResult(locationResult: LocationResult) {
                        Timber.d("location: " + locationResult.lastLocation)
                        val lastLocation = locationResult.lastLocation
                        if (lastLocation != null) {
                            // The fetch runs on a new IO-dispatcher scope that is not tied to the
                            // worker, so doWork has usually returned by then. The handler is
                            // passed as context to the launched coroutine.
                            CoroutineScope(Dispatchers.IO).launch(handler) {
                                GeofenceFetchHelper().run {
                                    fetchGeofencesAndMonitor(
                                        context,
                                        lastLocation.latitude,
                                        lastLocation.longitude
                                    )
                                }
                            }
                        }
                        // remove location updates
                        LocationServices.getFusedLocationProviderClient(context)
                            .removeLocationUpdates(this)
                    }
                })
        }
        // Success only means the location request was registered, since the geofence fetch happens
        // later in the callback.
        return Result.success()
    }
}
