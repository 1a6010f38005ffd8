package jp.co.valvilio.slide.service.ad.reward

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.adcolony.sdk.AdColonyInterstitial
import com.elvovia.ad.FiveAd
import dagger.hilt.EntryPoints
import java.time.Duration
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity
import jp.lorlevik.fluctsdk.clearLorlevikCache
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.five.FiveAdServer
import servers.mediation.AdfurikunAdServer

/**
 * The rewarded video as the app's screens get it: the activity's RewardedAdNetworkComponent builder with the
 * network params and strategy, then the AD_NETWORK entry point (NetworkRewardedVideoAd over the Adfurikun and
 * Lorlevik ads), against the Adfurikun and Five stand-in servers.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedVideoNetworksTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val adfurikun = AdfurikunAdServer(mapOf("app-none" to listOf("6000"), "app-colony" to listOf("6002"))).start()
    private val five = FiveAdServer(mapOf("1000" to setOf("3000")), durationMs = 2000).start()
    private val events = mutableListOf<String>()

    private val listener = object : SlideRewardedVideoListener {
        override fun onAdClose(data: SlideRewardedAdData) { events += "close:${data.networkName}" }
        override fun onFailedPlaying(errorType: MovieError) { events += "failedPlaying:$errorType" }
        override fun onFinishedPlaying() { events += "finished" }
        override fun onPrepareFailure(errorType: MovieError) { events += "prepareFailure:$errorType" }
        override fun onPrepareSuccess() { events += "prepared" }
        override fun onStartPlaying(data: SlideRewardedAdData) { events += "start:${data.adId}:${data.networkName}" }
    }

    @Before
    fun pointAtStandIns() {
        AdfurikunSdk.apiBaseUrl = adfurikun.baseUrl
        val metaData = context.applicationInfo.metaData ?: Bundle().also { context.applicationInfo.metaData = it }
        metaData.putString(FiveAd.ENDPOINT_META_DATA, five.baseUrl)
    }

    @After
    fun stop() {
        clearLorlevikCache()
        adfurikun.stop()
        five.stop()
    }

    /** What VideoRewardAdActivity does in onCreate, with its injected builder. */
    private fun rewardedAd(adfuriAppId: String, vararg networks: Int): SlideRewardedVideoAd {
        val screen = Robolectric.buildActivity(VideoRewardAdActivity::class.java,
            VideoRewardAdActivity.getAdfuriPointIntent(context, 7L, null, null)).create().get()
        val params = Bundle().apply {
            putString("adfuriAppId", adfuriAppId)
            putString("lorlevikGroupId", "1000")
            putString("lorlevikUnitId", "3000")
        }
        val component = screen.rewardedAdBuilder.setAdNetworkParams(params)
            .setNetworkStrategy(FirebaseAdNetworkStrategy(networks = networks.toList())).build()
        return EntryPoints.get(component, RewardedAdNetworkEntryPoint::class.java).getRewardedVideoAd()
            .apply { rewardedVideoListener = listener }
    }

    private fun awaitEvent(event: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (event !in events && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun adfurikunAdLoadsPlaysAndCloses() {
        val ad = rewardedAd("app-colony", 1)
        ad.load()
        awaitEvent("prepared")
        assertTrue(ad.isReady())

        ad.play()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdColonyInterstitial.PLACEHOLDER_MILLIS))
        assertEquals(listOf("prepared", "start:app-colony:AdColony", "finished", "close:AdColony"), events)
        ad.onDestroy()
    }

    @Test
    fun withoutAnAdfurikunFillTheLorlevikAdIsLoadedAndPlayed() {
        val ad = rewardedAd("app-none", 1, 2)
        ad.load()
        awaitEvent("prepared")
        assertEquals(listOf("prepared"), events)

        ad.play()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(listOf("prepared", "start:1000-3000:LORLEVIK", "finished", "close:LORLEVIK"), events)
        ad.onDestroy()
    }

    @Test
    fun whenNoNetworkFillsTheLastErrorIsReported() {
        val ad = rewardedAd("app-none", 1)
        ad.load()
        awaitEvent("prepareFailure:NO_AD_NETWORK")
        assertEquals(listOf("prepareFailure:NO_AD_NETWORK"), events)
        ad.play()
        assertEquals("failedPlaying:AD_NOT_READY", events.last())
        ad.onDestroy()
    }
}
