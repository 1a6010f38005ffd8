package jp.lorlevik.fluctsdk

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.elvovia.ad.FiveAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.five.FiveAdServer
import java.time.Duration

/** The Five adapter in LorlevikRewardedVideo's waterfall, against the Five stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LorlevikRewardedVideoFiveTest {
    private val server = FiveAdServer(mapOf("1000" to setOf("3000")), durationMs = 2000).start()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    private val listener = object : LorlevikRewardedVideo.Listener {
        override fun onLoaded(groupId: String?, unitId: String?) { events += "loaded" }
        override fun onFailedToLoad(groupId: String?, unitId: String?, errorCode: LorlevikErrorCode?) { events += "failedToLoad:$errorCode" }
        override fun onOpened(groupId: String?, unitId: String?) { events += "opened" }
        override fun onStarted(groupId: String?, unitId: String?) { events += "started" }
        override fun onShouldReward(groupId: String?, unitId: String?) { events += "reward" }
        override fun onClosed(groupId: String?, unitId: String?) { events += "closed" }
        override fun onFailedToPlay(groupId: String?, unitId: String?, errorCode: LorlevikErrorCode?) { events += "failedToPlay:$errorCode" }
    }

    @After
    fun stop() {
        clearLorlevikCache()
        server.stop()
    }

    private fun loadedVideo(): LorlevikRewardedVideo {
        activity.applicationContext.applicationInfo.metaData = Bundle().apply { putString(FiveAd.ENDPOINT_META_DATA, server.baseUrl) }
        val settings = LorlevikRewardedVideoSettings.Builder().testMode(false).debugMode(false).build()
        val video = LorlevikRewardedVideo.getInstance("1000", "3000", activity, settings).apply { setListener(listener) }
        video.loadAd()
        val deadline = System.currentTimeMillis() + 5000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return video
    }

    @Test
    fun fiveFillsAfterUnityAndRewardsACompletedPlay() {
        val video = loadedVideo()
        assertEquals(listOf("loaded"), events)
        assertTrue(video.isAdLoaded)

        video.show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(listOf("loaded", "opened", "started", "reward", "closed"), events)
    }

    @Test
    fun playBrokenOffIsAPlayFailureWithoutReward() {
        val video = loadedVideo()
        video.show()
        activity.finish()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(listOf("loaded", "opened", "started", "failedToPlay:VIDEO_PLAY_FAILED"), events)
    }
}
