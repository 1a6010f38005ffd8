package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Looper
import com.adcolony.sdk.AdColonyInterstitial
import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.mediation.AdfurikunAdServer

/** The MAX adapter driven the way MAX drives a mediation adapter, against the stand-in ad server. */
@RunWith(RobolectricTestRunner::class)
class AdfurikunMaxRewardTest {
    private val server = AdfurikunAdServer(mapOf("app-max" to listOf("6002"))).start()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    private val listener = object : MaxRewardedAdapterListener {
        override fun onRewardedAdLoaded() { events += "loaded" }
        override fun onRewardedAdLoadFailed(error: MaxAdapterError) { events += "loadFailed:${error.code}" }
        override fun onRewardedAdDisplayed() { events += "displayed" }
        override fun onRewardedAdDisplayFailed(error: MaxAdapterError) { events += "displayFailed:${error.code}" }
        override fun onRewardedAdHidden() { events += "hidden" }
        override fun onUserRewarded(reward: MaxReward) { events += "rewarded" }
    }

    private fun placement(id: String?) = object : MaxAdapterResponseParameters {
        override val thirdPartyAdPlacementId = id
        override val localExtraParameters: Map<String, Any?> = mapOf("user" to "u-1")
    }

    @Before
    fun pointAtStandIn() { AdfurikunSdk.apiBaseUrl = server.baseUrl }

    @After
    fun stop() = server.stop()

    @Test
    fun maxLoadsAndShowsAnAdfurikunRewardedAd() {
        val adapter = AdfurikunMaxReward(null)
        var status: MaxAdapter.InitializationStatus? = null
        adapter.initialize(null, activity) { s, _ -> status = s }
        assertEquals(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, status)

        adapter.loadRewardedAd(placement("app-max"), activity, listener)
        val deadline = System.currentTimeMillis() + 10_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("loaded"), events)

        adapter.showRewardedAd(placement("app-max"), activity, listener)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdColonyInterstitial.PLACEHOLDER_MILLIS))
        assertEquals(listOf("loaded", "displayed", "rewarded", "hidden"), events)
        adapter.onDestroy()
    }

    @Test
    fun aMissingPlacementIsABadRequestAndAnUnloadedAdIsNotReady() {
        val adapter = AdfurikunMaxReward(null)
        adapter.loadRewardedAd(placement(""), activity, listener)
        assertEquals(listOf("loadFailed:${MaxAdapterError.BAD_REQUEST.code}"), events)
        adapter.loadRewardedAd(placement("app-max"), activity, listener)
        adapter.showRewardedAd(placement("app-max"), activity, listener)
        assertEquals("displayFailed:${MaxAdapterError.AD_NOT_READY.code}", events.last())
        adapter.onDestroy()
    }
}
