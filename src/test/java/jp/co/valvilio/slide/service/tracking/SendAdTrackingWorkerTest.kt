package jp.co.valvilio.slide.service.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import dagger.hilt.android.EntryPointAccessors
import android.os.Looper
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.database.entity.LoggingAdEntity
import jp.co.valvilio.slide.testing.CdnHostMapping
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer

/**
 * The ad-log upload job as WorkManager runs it (tagged as AdTrackingServiceNetwork.sendTracking enqueues it), with the
 * SlideApp graph's AdTrackingService and logging table; and the periodic job that the service schedules when the graph
 * builds it, which enqueues that upload.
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

    private fun log(adId: Long, guest: Boolean = false) = LoggingAdEntity(
        guestMode = guest, adId = adId, actionType = 1, screen = 2, position = 0, osVersion = 35,
        theme = 0, wifi = 0, lat = -1f, lng = -1f, duration = 0, scroll = 0,
        trackId = null, deviceId = "device", genericId = "g$adId", genericServerTracking = null,
    )

    @Test
    fun theServiceSchedulesThePeriodicJobWhichEnqueuesTheUpload() {
        graph.getAdTrackingService()
        val work = WorkManager.getInstance(app)
        assertTrue("periodic-send-ad-tracking" in work.getWorkInfosForUniqueWork("periodic-send-ad-tracking").get().single().tags)
        val result = runBlocking { TestListenableWorkerBuilder.from(app, SendAdTrackingScheduler::class.java).build().doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue("periodic-send-ad-tracking" in work.getWorkInfosForUniqueWork("send-ad-tracking").get().single().tags)
    }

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

    @Test
    fun guestLogsGoToTheGuestListEndpointAndLeaveTheQueue() {
        ApiStandInServer().use { server ->
            CdnHostMapping.install(server.port())
            CdnHostMapping.hosts += URL(SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GUEST_LOGGING_ADS_LIST)).host
            val dao = graph.getLoggingAdDao()
            runBlocking { dao.insert(arrayOf(log(7, guest = true), log(8, guest = true))) }
            // Volley answers on the main looper, so the worker runs beside it
            val work = CompletableFuture.supplyAsync { run() }
            val deadline = System.currentTimeMillis() + 20_000
            while (!work.isDone && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            val out = work.get(1, TimeUnit.SECONDS).outputData
            assertEquals("[guest]", out.getString("api"))
            assertTrue(out.getString("api_result")!!.startsWith("[true]2"))
            assertEquals(0L, runBlocking { dao.getRowCount() })
        }
    }
}
