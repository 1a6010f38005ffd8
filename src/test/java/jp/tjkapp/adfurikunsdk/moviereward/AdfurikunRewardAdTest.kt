package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.EntryPoints
import java.time.Duration
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity
import jp.co.valvilio.slide.service.ad.reward.MovieError
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkEntryPoint
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedAdData
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.mediation.AdfurikunAdServer

/**
 * The in-house network's ad (key 9998) as the app's reward screen plays it: the screen's rewarded ad loads it through
 * AdfurikunMovieReward, play starts the SDK's player AdfurikunRewardAd, and the player's countdown decides the reward.
 */
@RunWith(RobolectricTestRunner::class)
class AdfurikunRewardAdTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = AdfurikunAdServer(mapOf("app-house" to listOf("9998"))).start()
    private val events = mutableListOf<String>()

    private val listener = object : SlideRewardedVideoListener {
        override fun onAdClose(data: SlideRewardedAdData) { events += "close:${data.networkName}" }
        override fun onFailedPlaying(errorType: MovieError) { events += "failedPlaying:$errorType" }
        override fun onFinishedPlaying() { events += "finished" }
        override fun onPrepareFailure(errorType: MovieError) { events += "prepareFailure:$errorType" }
        override fun onPrepareSuccess() { events += "prepared" }
        override fun onStartPlaying(data: SlideRewardedAdData) { events += "start:${data.adId}:${data.networkName}" }
    }

    @After
    fun stop() = server.stop()

    /** Loads and plays as VideoRewardAdActivity does; returns the ad and the player the SDK asked to start. */
    private fun playInHouseAd(): Pair<SlideRewardedVideoAd, Intent> {
        AdfurikunSdk.apiBaseUrl = server.baseUrl
        val screen = Robolectric.buildActivity(VideoRewardAdActivity::class.java,
            VideoRewardAdActivity.getAdfuriPointIntent(context, 7L, null, null)).create().get()
        val component = screen.rewardedAdBuilder.setAdNetworkParams(Bundle().apply { putString("adfuriAppId", "app-house") })
            .setNetworkStrategy(FirebaseAdNetworkStrategy(networks = listOf(1))).build()
        val ad = EntryPoints.get(component, RewardedAdNetworkEntryPoint::class.java).getRewardedVideoAd()
        ad.rewardedVideoListener = listener
        ad.load()
        val deadline = System.currentTimeMillis() + 10_000
        while ("prepared" !in events && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(ad.isReady())
        ad.play()
        val started = generateSequence { shadowOf(screen).nextStartedActivity }
            .first { it.component?.className == AdfurikunRewardAd::class.java.name }
        return ad to started
    }

    @Test
    fun thePlaceholderPlaysToItsEndAndTheCloseButtonEndsTheRewardedPlay() {
        val (ad, intent) = playInHouseAd()
        val player = Robolectric.buildActivity(AdfurikunRewardAd::class.java, intent).setup().get()
        assertEquals(listOf("prepared", "start:app-house:Adfurikun"), events)
        assertEquals("5", player.findViewById<TextView>(R.id.tv_countdown).text.toString())
        val closeButton = player.findViewById<View>(R.id.fl_close_button)
        assertEquals(View.GONE, closeButton.visibility)

        // the in-house stand-in shows its placeholder for 5 s; the countdown ticks once a second from the player's resume
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.GONE, closeButton.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, closeButton.visibility)
        assertEquals(View.GONE, player.findViewById<View>(R.id.fl_countdown).visibility)
        closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("prepared", "start:app-house:Adfurikun", "finished", "close:Adfurikun"), events)
        assertTrue(player.isFinishing)
        assertFalse(AdfurikunSdk.isAdPlaying)
        ad.onDestroy()
    }

    @Test
    fun aPlayerDestroyedBeforeTheEndClosesTheAdWithoutAReward() {
        val (ad, intent) = playInHouseAd()
        val controller = Robolectric.buildActivity(AdfurikunRewardAd::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.fl_close_button).visibility)
        controller.pause().stop().destroy()
        assertEquals(listOf("prepared", "start:app-house:Adfurikun", "close:Adfurikun"), events)
        assertFalse(AdfurikunSdk.isAdPlaying)
        ad.onDestroy()
    }
}
