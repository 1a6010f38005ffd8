package jp.tjkapp.adfurikunsdk.moviereward.tracker

import android.app.Activity
import android.os.Looper
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.tracker.rtb.beacon.AdfurikunRTBBeaconTracker
import jp.tjkapp.adfurikunsdk.moviereward.tracker.rtb.tracking.AdfurikunRTBTrackingTracker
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

@RunWith(RobolectricTestRunner::class)
class EventTrackerUploadTest {
    private val collector = AdfurikunEventCollector().start()

    @Before
    fun startSdk() = AdfurikunSdk.initLocal(Robolectric.buildActivity(Activity::class.java).setup().get())

    @After
    fun stop() = collector.stop()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out; collector saw ${collector.hits}", condition())
    }

    @Test
    fun beaconAndTrackingUrlsReachTheCollectorWithPlaceholdersFilled() {
        AdfurikunRTBBeaconTracker.sendEvent("${collector.baseUrl}/beacon?cb=[CACHEBUSTING]&lat=[LIMITADTRACKING]&fail_first=1", "app-1", """{"imp":"ad-7"}""")
        // the first answer is 503, so the beacon is sent once more at once
        waitFor { collector.hits.size == 2 }
        val beacon = collector.hits.map { it.pathAndQuery }.distinct().single()
        assertTrue(beacon, Regex(".*/beacon\\?cb=\\d{8}&lat=0&fail_first=1").matches(beacon))
        assertEquals(listOf("POST", "POST"), collector.hits.map { it.method })
        assertEquals("ad-7", org.json.JSONObject(collector.hits.last().body).getString("imp"))

        AdfurikunRTBTrackingTracker.sendEvents("app-1", listOf("${collector.baseUrl}/track/start", "", "${collector.baseUrl}/track/end"))
        waitFor { collector.hits.size == 4 }
        assertEquals(listOf("GET /track/start", "GET /track/end"), collector.hits.drop(2).map { "${it.method} ${it.pathAndQuery}" })
    }

    @Test
    fun anEventThatKeepsFailingIsHandedOnAfterItsRetriesAndTheNextOneIsSent() {
        val calls = mutableListOf<String>()
        val tracker = GlossomAdsEventTrackerBase(GlossomAdsEventTrackerBase.TrackerType.EVENT, "TestTracker", "test_retry_queue", "test_retry_pref", 0, 2, 4, GlossomAdsLoader.HttpMethod.POST)
        tracker.setGlossomAdsEventListener(object : GlossomAdsEventTrackerBase.GlossomAdsEventListener {
            override fun onStartEvent(url: String, uniqueId: String?) {}
            override fun onFinishEvent(url: String, isSuccess: Boolean, uniqueId: String?) { calls += "finish:${url.substringAfterLast('/')}:$isSuccess:$uniqueId" }
            override fun onRetryEvent(url: String, retryCount: Int, responseCode: Int, isTimeout: Boolean, uniqueId: String?) { calls += "retry:$retryCount:$responseCode" }
            override fun onMaxRetryCount(action: String, uniqueId: String?, maxRetryCount: Int, paramString: String?, bodyCompression: Int) {
                calls += "max:${action.substringAfterLast('/')}:$maxRetryCount:$paramString"
            }
        })
        tracker.sendEvent("${collector.baseUrl}/down?fail_first=99", """{"n":1}""", "u-1")
        tracker.sendEvent("${collector.baseUrl}/up", """{"n":2}""", "u-2")
        // the queue is empty once the delivered event has left it
        waitFor { calls.any { it.startsWith("finish:up") } && tracker.eventQueue!!.size() == 0 }

        assertEquals(3, collector.hits.count { it.pathAndQuery.startsWith("/down") })
        assertEquals(listOf("retry:1:503", "retry:2:503", "max:down?fail_first=99:2:{\"n\":1}", "finish:up:true:u-2"), calls)
    }

    @Test
    fun discardedEventsAreSentAgainOnRequestAndTheirQueueEndsEmpty() {
        val tracker = jp.tjkapp.adfurikunsdk.moviereward.tracker.event.GlossomAdsEventTracker()
        tracker.addDiscardedEvent("""{"url":"${collector.baseUrl}/event/load","pramString":"{\"event\":\"load\"}"}""")
        tracker.addDiscardedEvent("""{"url":"${collector.baseUrl}/event/fill","pramString":"{\"event\":\"fill\"}"}""")
        tracker.sendDiscardedEvent()
        waitFor { collector.hits.size == 2 && tracker.discardedQueue!!.size() == 0 }
        assertEquals(listOf("/event/load" to "load", "/event/fill" to "fill"),
            collector.hits.map { it.pathAndQuery to org.json.JSONObject(it.body).getString("event") })
    }

    @Test
    fun aBodyTheCollectorRefusesIsNotRetriedPastTheLimitAndLeavesTheQueue() {
        val tracker = GlossomAdsEventTrackerBase(GlossomAdsEventTrackerBase.TrackerType.EVENT, "TestTracker2", "test_refused_queue", "test_refused_pref", 0, 0, 4, GlossomAdsLoader.HttpMethod.POST)
        tracker.sendEvent("${collector.baseUrl}/refused", "not json")
        waitFor { collector.hits.size == 1 && tracker.eventQueue!!.size() == 0 }
        assertEquals("not json", collector.hits.single().body)
    }
}
