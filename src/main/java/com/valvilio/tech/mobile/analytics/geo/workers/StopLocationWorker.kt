package com.valvilio.tech.mobile.analytics.geo.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.valvilio.tech.mobile.analytics.geo.Configuration
import com.valvilio.tech.mobile.analytics.geo.data.GeoTime
import com.valvilio.tech.mobile.analytics.geo.data.timeRangeMinutes
import com.valvilio.tech.mobile.analytics.geo.data.toGeoTime
import com.valvilio.tech.mobile.analytics.geo.utils.createStopRequest
import com.valvilio.tech.mobile.analytics.rat.RatLogger
import unnamed.stopLocationService
import java.util.Date

/**
 * Mirror of the start worker: it stops location updates and enqueues its own next run at the same
 * time of day.
 */
internal class StopLocationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    @Suppress("TooGenericExceptionCaught")
    override fun doWork(): Result = try {
        // Stop location service
        stopLocationService(applicationContext)

        // Get work at time in geo time (hr and min) and current time
        val geoTime = Date().toGeoTime()
        val workAtHr = inputData.getInt("key_work_at_hr", Configuration.DEFAULT_END_TIME.hrs.toInt()).toUInt()
        val workAtMin = inputData.getInt("key_work_at_min", Configuration.DEFAULT_START_TIME.min.toInt()).toUInt()
        val workAtTime = GeoTime(workAtHr, workAtMin)

        // Calculate the time difference for work request delay, add 24hrs if not positive
        var delay = timeRangeMinutes(geoTime, workAtTime)
        // A gap of exactly 0 also waits a full day instead of firing again at once.
        delay = if (delay > 0) delay else delay + 1440

        // Enqueue next work request
        val nextRequest = createStopRequest(delay, workAtTime)
        // The unique name matches the stop request's tag, and REPLACE keeps only one pending stop.
        WorkManagerImpl.getInstance(applicationContext)
            .enqueueUniqueWork("rat_tracker_location_stop", ExistingWorkPolicy.REPLACE, nextRequest)

        // Indicate whether the work finished successfully
        Result.success()
    } catch (exception: Exception) {
        // Log the failure
        RatLogger().error(exception.cause, exception.message)
        // Failing here leaves no stop scheduled for later days.
        Result.failure()
    }
}
