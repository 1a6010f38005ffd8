/*
 * Turns periodic location collection on or off, then schedules itself to run again at a set time
 * of day. The settings come from the worker's input data, with defaults for any missing key. In
 * start mode it registers fused location updates that are delivered to a broadcast PendingIntent.
 * In stop mode it removes updates for that same PendingIntent. Each run enqueues its successor
 * under a unique name with the same settings, so start and stop each form a self-renewing daily
 * chain.
 */
package com.valvilio.geosdk.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.android.gms.location.LocationServices
import com.valvilio.geosdk.Configuration
import com.valvilio.geosdk.data.GeoTime
import com.valvilio.geosdk.data.minutesBetween
import com.valvilio.geosdk.data.toGeoTime
import com.valvilio.geosdk.util.GeoSDKUtil
import com.valvilio.geosdk.util.createLocationRequest
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber

@Suppress("ComplexMethod")
class LocationCollectionWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private val appContext: Context = context

    val context: Context
        get() = appContext

    override suspend fun doWork(): Result {
        val accuracy = inputData.getInt(
            "accuracy", Configuration.DEFAULT_ACCURACY.value
        )
        // This defaults to 300 and is passed to createLocationRequest together with the accuracy.
        val timeInterval = inputData.getInt("timeInterval", 300)
        val workAtHr = inputData.getInt(
            "workAtHr", Configuration.DEFAULT_START_TIME.hrs.toInt()
        )
        val workAtMin = inputData.getInt(
            "workAtMin", Configuration.DEFAULT_START_TIME.min.toInt()
        )
        // True selects the start branch and false selects the stop branch. The mode is carried
        // unchanged into the next scheduled run.
        val enableCollection = inputData.getBoolean("enableCollection", true)

        val taskTag: String
        val taskName: String

        if (enableCollection) {
            taskTag = "tag_start_collection"
            taskName = "LocationStartWork"
            val locationRequest = createLocationRequest(timeInterval, accuracy)
            // The stop branch builds the PendingIntent with the same arguments, so that it can
            // remove the updates registered here.
            val pendingIntent = GeoSDKUtil.getLocationUpdatesPIntent(
                context,
                " com.valvilio.geosdk.LocationUpdatesBroadcastReceiver.action.PROCESS_UPDATES"
            )
            // Without permissions no updates are requested, but the run still logs and schedules
            // its successor.
            if (GeoSDKUtil.checkPermissions(context)) {
                LocationServices.getFusedLocationProviderClient(context)
                    .requestLocationUpdates(locationRequest, pendingIntent)
            }
            Timber.d("locationUpdatesStarted")
        } else {
            taskTag = "tag_stop_collection"
            taskName = "LocationStopWork"
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(
                GeoSDKUtil.getLocationUpdatesPIntent(
                    context,
                    " com.valvilio.geosdk.LocationUpdatesBroadcastReceiver.action.PROCESS_UPDATES"
                )
            )
        }
        // This counts the minutes from now until workAtHr:workAtMin. A zero or negative result
        // means that time has already passed today, so one day (1440 minutes) is added. For
        // example, a result of -840 becomes a delay of 600.
        val delay = minutesBetween(toGeoTime(Date()), GeoTime(workAtHr.toUInt(), workAtMin.toUInt()))
            .let {
                if (it <= 0) {
                    it + 1440
                } else {
                    it
                }
            }

        // Create the WorkRequest
        val taskRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<LocationCollectionWorker>()
            .setInitialDelay(delay, TimeUnit.MINUTES)
            .setInputData(
                workDataOf(
                    "enableCollection" to inputData.getBoolean(
                        "enableCollection",
                        true
                    ),
                    "timeInterval" to timeInterval,
                    "accuracy" to accuracy,
                    "workAtHr" to workAtHr,
                    "workAtMin" to workAtMin
                )
            )
            .addTag(taskTag)
            .build()
        // REPLACE cancels any pending request with the same name, so there is at most one pending
        // start run and one pending stop run, each under its own name.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            taskName,
            ExistingWorkPolicy.REPLACE,
            taskRequest
        )
        return Result.success()
    }
}
