package jp.co.valvilio.slide.service.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import dagger.hilt.android.EntryPointAccessors
import jp.co.valvilio.slide.database.entity.LoggingAdEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ad-log upload job as WorkManager runs it (tagged as AdTrackingServiceNetwork.sendTracking enqueues it), with the
 * SlideApp graph's AdTrackingService and logging table.
 */
@RunWith(RobolectricTestRunner::class)
class SendAdTrackingWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graph = EntryPointAccessors.fromApplication(app, SendAdTrackingWorker.SendAdTrackingEntryPoint::class.java)

    private fun run(): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder.from(app, SendAdTrackingWorker::class.java)
            .setTags(listOf(SendAdTrackingWorker::class.java.name, "send-ad-tracking"))
            .build().doWork()
    }

    private fun log(adId: Long) = LoggingAdEntity(
        guestMode = false, adId = adId, actionType = 1, screen = 2, position = 0, osVersion = 35,
        theme = 0, wifi = 0, lat = -1f, lng = -1f, duration = 0, scroll = 0,
        trackId = null, deviceId = "device", genericId = "g$adId", genericServerTracking = null,
    )

    @Test
    fun emptyQueueEndsWithoutAnUpload() {
        val out = run().outputData
        assertTrue(out.getBoolean("init", false))
        assertFalse(out.getBoolean("has_data", true))
    }

    @Test
    fun signedInUsersLogsWaitForWifiAndStayQueued() = runBlocking {
        val dao = graph.getLoggingAdDao()
        dao.insert(arrayOf(log(7), log(8)))
        val out = run().outputData
        assertTrue(out.getBoolean("has_data", false))
        assertEquals("[user]", out.getString("api"))
        assertTrue(out.getString("api_result")!!.startsWith("[false]2"))
        assertEquals(2L, dao.getRowCount())
    }
}
