package com.elvovia.ad

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.five.FiveAdServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FiveAdVideoRewardTest {
    private val server = FiveAdServer(mapOf("1000" to setOf("slot-a")), durationMs = 3000).start()
    private val controller = Robolectric.buildActivity(Activity::class.java).setup()
    private val activity = controller.get()
    private val events = mutableListOf<String>()

    @Before
    fun pointAtServer() {
        activity.applicationContext.applicationInfo.metaData = Bundle().apply { putString(FiveAd.ENDPOINT_META_DATA, server.baseUrl) }
        FiveAd.initialize(activity, FiveAdConfig("1000"))
    }

    @After
    fun stopServer() = server.stop()

    private fun reward(slotId: String) = FiveAdVideoReward(activity, slotId).apply {
        setLoadListener(object : FiveAdLoadListener {
            override fun onFiveAdLoad(ad: FiveAdInterface) { events += "load" }
            override fun onFiveAdLoadError(ad: FiveAdInterface, code: FiveAdErrorCode) { events += "loadError:$code" }
        })
        setEventListener(object : FiveAdVideoRewardEventListener {
            override fun onClick(ad: FiveAdVideoReward) { events += "click" }
            override fun onViewError(ad: FiveAdVideoReward, code: FiveAdErrorCode) { events += "viewError:$code" }
            override fun onFullScreenOpen(ad: FiveAdVideoReward) { events += "open" }
            override fun onFullScreenClose(ad: FiveAdVideoReward) { events += "close" }
            override fun onImpression(ad: FiveAdVideoReward) { events += "impression" }
            override fun onPlay(ad: FiveAdVideoReward) { events += "play" }
            override fun onPause(ad: FiveAdVideoReward) { events += "pause" }
            override fun onReward(ad: FiveAdVideoReward) { events += "reward" }
            override fun onViewThrough(ad: FiveAdVideoReward) { events += "viewThrough" }
        })
    }

    /** Runs the main looper until the network thread's answer has arrived. */
    private fun awaitEvents(count: Int) {
        val deadline = System.currentTimeMillis() + 5000
        while (events.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun content() = activity.findViewById<ViewGroup>(android.R.id.content)

    @Test
    fun loadOfAnUnfilledSlotReportsNoAd() {
        assertTrue(FiveAd.isInitialized())
        val ad = reward("slot-b")
        ad.loadAdAsync()
        awaitEvents(1)
        assertEquals(listOf("loadError:NO_AD"), events)
        assertEquals(FiveAdState.ERROR, ad.state)
    }

    @Test
    fun completedPlaceholderPlayIsRewarded() {
        val ad = reward("slot-a")
        ad.loadAdAsync()
        awaitEvents(1)
        assertEquals(listOf("load"), events)

        val childrenBefore = content().childCount
        assertTrue(ad.showAd())
        assertEquals(listOf("load", "open", "impression", "play"), events)
        assertEquals(childrenBefore + 1, content().childCount)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(listOf("load", "open", "impression", "play", "viewThrough", "reward", "close"), events)
        assertEquals(childrenBefore, content().childCount)
        assertEquals(FiveAdState.CLOSED, ad.state)
    }

    @Test
    fun playBrokenOffByTheActivityGivesNoReward() {
        val ad = reward("slot-a")
        ad.loadAdAsync()
        awaitEvents(1)
        ad.showAd()
        activity.finish()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertFalse("reward" in events)
        assertEquals("close", events.last())
        assertEquals(FiveAdState.ERROR, ad.state)
    }

    @Test
    fun playLeftForAnotherAppGivesNoReward() {
        val ad = reward("slot-a")
        ad.loadAdAsync()
        awaitEvents(1)
        ad.showAd()
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertFalse("reward" in events)
        assertEquals("close", events.last())
    }

    @Test
    fun showBeforeLoadAndLoadWithoutServerFail() {
        val ad = reward("slot-a")
        assertFalse(ad.showAd())
        assertEquals(listOf("viewError:INVALID_STATE"), events)

        activity.applicationContext.applicationInfo.metaData = null
        ad.loadAdAsync()
        awaitEvents(2)
        assertEquals("loadError:NETWORK_ERROR", events.last())
    }
}
