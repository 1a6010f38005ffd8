package com.valvilio.tech.mobile.analytics.geo.workers

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The analytics SDK's daily location window: the start worker asks for location updates and the stop worker
 * ends them, each putting its own next run under its unique name within the next day.
 */
@RunWith(RobolectricTestRunner::class)
class LocationWorkersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Runs the SDK's (internal) worker as WorkManager runs it, with the time of day it works at. */
    private fun run(name: String): ListenableWorker.Result {
        @Suppress("UNCHECKED_CAST")
        val worker = Class.forName("com.valvilio.tech.mobile.analytics.geo.workers.$name") as Class<ListenableWorker>
        return TestListenableWorkerBuilder.from(app, worker)
            .setInputData(workDataOf("key_work_at_hr" to 3, "key_work_at_min" to 30)).build()
            .startWork().get(10, TimeUnit.SECONDS)
    }

    private fun next(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()

    @Test
    fun startAndStopWorkersScheduleTheirNextRunWithinADay() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        assertEquals(ListenableWorker.Result.success(), run("StartLocationWorker"))
        val start = next("rat_tracker_location_start")
        assertEquals(WorkInfo.State.ENQUEUED, start.state)
        assertTrue(start.initialDelayMillis in 1..TimeUnit.DAYS.toMillis(1))

        assertEquals(ListenableWorker.Result.success(), run("StopLocationWorker"))
        val stop = next("rat_tracker_location_stop")
        assertEquals(WorkInfo.State.ENQUEUED, stop.state)
        assertTrue(stop.initialDelayMillis in 1..TimeUnit.DAYS.toMillis(1))
    }
}
