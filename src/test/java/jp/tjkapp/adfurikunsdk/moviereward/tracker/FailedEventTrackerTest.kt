package jp.tjkapp.adfurikunsdk.moviereward.tracker

import android.app.Activity
import android.os.Looper
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.FileUtil
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.mediation.AdfurikunEventCollector

/** Events handed on after their retries wait in a failed-event tracker until the resend interval has passed. */
@RunWith(RobolectricTestRunner::class)
class FailedEventTrackerTest {
    private val collector = AdfurikunEventCollector().start()

    @Before
    fun startSdk() = AdfurikunSdk.initLocal(Robolectric.buildActivity(Activity::class.java).setup().get())

    @After
    fun stop() = collector.stop()

    private fun failedTracker(queue: String) = object : GlossomAdsFailedEventTrackerBase(
        GlossomAdsEventTrackerBase.TrackerType.BEACON, "TestFailed", queue, "${queue}_pref", 0, 2, 4, GlossomAdsLoader.HttpMethod.POST) {}

    private fun idleFor(ms: Long, until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + ms
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aFailedEventIsResentOnlyOnceItsResendIntervalHasPassed() {
        FileUtil.saveResendMinInterval(1)
        val tracker = failedTracker("test_failed_resend")
        tracker.enqueue("${collector.baseUrl}/beacon/late", "u-1", 2, """{"imp":1}""", 0)
        idleFor(400)
        assertEquals(1, tracker.eventQueue!!.size())
        assertTrue(collector.hits.isEmpty())

        Thread.sleep(800)
        tracker.clearQueues() // what the queue's restore at the next start does
        idleFor(10_000) { tracker.eventQueue!!.size() == 0 }
        assertEquals(listOf("/beacon/late"), collector.hits.map { it.pathAndQuery })
        assertEquals("""{"imp":1}""", collector.hits.single().body)
    }

    @Test
    fun withResendingDisabledFailedEventsAreNeitherQueuedNorKept() {
        FileUtil.saveResendMinInterval(0)
        val tracker = failedTracker("test_failed_disabled")
        tracker.enqueue("${collector.baseUrl}/beacon/never", "u-2", 2, """{"imp":2}""", 0)
        idleFor(300)
        assertEquals(0, tracker.eventQueue!!.size())
        assertTrue(collector.hits.isEmpty())
    }
}
