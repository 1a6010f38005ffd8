package com.valvilio.tech.mobile.analytics.geo.utils

import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.valvilio.tech.mobile.analytics.geo.data.GeoTime
import com.valvilio.tech.mobile.analytics.geo.workers.StartLocationWorker
import com.valvilio.tech.mobile.analytics.geo.workers.StopLocationWorker
import java.util.concurrent.TimeUnit

/**
 * Builds a start request delayed by the given minutes. The hour and minute it carries let the
 * worker reschedule itself for the same time the next day.
 */
internal fun createStartRequest(
    delay: Long,
    accuracy: Int,
    timeInterval: Int,
    startTime: GeoTime
): OneTimeWorkRequest = OneTimeWorkRequest.Builder(StartLocationWorker::class.java)
    .setInitialDelay(delay, TimeUnit.MINUTES)
    .setInputData(
        workDataOf(
            "key_accuracy" to accuracy,
            "key_timeInterval" to timeInterval,
            "key_work_at_hr" to startTime.hrs.toInt(),
            "key_work_at_min" to startTime.min.toInt()
        )
    )
    .addTag("rat_tracker_location_start")
    .build()

/**
 * Stop counterpart. It carries only the time, because the stop worker needs nothing else to
 * reschedule itself.
 */
internal fun createStopRequest(
    delay: Long,
    stopTime: GeoTime
): OneTimeWorkRequest = OneTimeWorkRequest.Builder(StopLocationWorker::class.java)
    .setInitialDelay(delay, TimeUnit.MINUTES)
    .setInputData(
        workDataOf(
            "key_work_at_hr" to stopTime.hrs.toInt(),
            "key_work_at_min" to stopTime.min.toInt()
        )
    )
    .addTag("rat_tracker_location_stop")
    .build()
