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
import com.valvilio.tech.mobile.analytics.geo.utils.createStartRequest
import com.valvilio.tech.mobile.analytics.rat.RatLogger
import unnamed.startLocationService
import java.util.Date

/**
 * Runs once, starts location updates, then enqueues its own successor so that starting repeats
 * daily at the same time.
 */
internal class StartLocationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    @Suppress("TooGenericExceptionCaught")
    override fun doWork(): Result = try {
        // Get input data and start location service
        val accuracy = inputData.getInt("key_accuracy", Configuration.DEFAULT_ACCURACY.value)
        val timeInterval = inputData.getInt("key_timeInterval", 300)
        startLocationService(applicationContext, accuracy, timeInterval)

        // Get work at time in geo time (hr and min) and current time
        val geoTime = Date().toGeoTime()
        val workAtHr = inputData.getInt("key_work_at_hr", Configuration.DEFAULT_START_TIME.hrs.toInt()).toUInt()
        val workAtMin = inputData.getInt("key_work_at_min", Configuration.DEFAULT_START_TIME.min.toInt()).toUInt()
        val workAtTime = GeoTime(workAtHr, workAtMin)

        // Calculate the time difference for work request delay, add 24hrs if not positive
        var delay = timeRangeMinutes(geoTime, workAtTime)
        // A gap that is zero or negative gets a day (1440 minutes) added so the next run lands
        // tomorrow; a gap of -60 becomes 1380.
        delay = if (delay > 0) delay else delay + 1440

        // Enqueue next work request
        val nextRequest = createStartRequest(delay, accuracy, timeInterval, workAtTime)
        // REPLACE under this unique name keeps a single pending start request, so repeated runs
        // never stack parallel chains.
        WorkManagerImpl.getInstance(applicationContext)
            .enqueueUniqueWork("rat_tracker_location_start", ExistingWorkPolicy.REPLACE, nextRequest)

        // Indicate whether the work finished successfully
        Result.success()
    } catch (exception: Exception) {
        // Log the failure
        RatLogger().error(exception.cause, exception.message)
        // An exception before the enqueue leaves no next run, which ends the daily chain.
        Result.failure()
    }
}
