package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Looper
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
import servers.mediation.AdfurikunAdServer

@RunWith(RobolectricTestRunner::class)
class AdfurikunMovieRewardTest {
    private val server = AdfurikunAdServer(mapOf("app-1" to listOf("6000", "6001"), "app-2" to listOf("6000", "6002"), "app-3" to listOf("6009"), "app-4" to listOf("6120"))).start()
    private val events = mutableListOf<String>()
    private var lastError: AdfurikunMovieError? = null
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val listener = object : AdfurikunMovieRewardListener {
        override fun onPrepareSuccess(isRewarded: Boolean) { events += "prepared" }
        override fun onPrepareFailure(movieError: AdfurikunMovieError?) { lastError = movieError; events += "prepareFailure:${movieError?.errorType}" }
        override fun onStartPlaying(data: MovieRewardData) { events += "start:${data.adnetworkKey}:${data.adnetworkName}" }
        override fun onFinishedPlaying(data: MovieRewardData) { events += "finished" }
        override fun onFailedPlaying(data: MovieRewardData, movieError: AdfurikunMovieError?) { events += "failedPlaying:${data.adfurikunAppId}:${movieError?.errorType}" }
        override fun onAdClose(data: MovieRewardData, isRewarded: Boolean) { events += "close:$isRewarded" }
    }

    @Before
    fun pointAtStandIn() { AdfurikunSdk.apiBaseUrl = server.baseUrl }

    @After
    fun stop() = server.stop()

    /** Loads as AdfurikunRewardedVideoAd does and waits for the listener. */
    private fun load(appId: String): AdfurikunMovieReward {
        val reward = AdfurikunMovieReward(appId, activity, false).apply { setAdfurikunMovieRewardListener(listener) }
        reward.load()
        val deadline = System.currentTimeMillis() + 10_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return reward
    }

    @Test
    fun loadWithoutAPlayableNetworkFailsAndPlayIsRefused() {
        val reward = load("app-1")
        assertEquals(listOf("prepareFailure:NO_AD_NETWORK"), events)
        assertEquals(listOf("6000", "6001"), lastError!!.adNetworkErrorList!!.map { it.adNetworkKey })
        assertFalse(reward.isPrepared)
        reward.play()
        assertEquals("failedPlaying:app-1:AD_NOT_READY", events.last())
        reward.removeAdfurikunMovieRewardListener()
        reward.onDestroy()
    }

    @Test
    fun loadPlayAndCloseThroughTheAdColonyWorkerEarnTheReward() {
        val reward = load("app-2")
        assertEquals(listOf("prepared"), events)
        assertTrue(reward.isPrepared)
        reward.play()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("start:6002:AdColony", events.last())
        // the stand-in's placeholder runs to its end before the ad closes
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.adcolony.sdk.AdColonyInterstitial.PLACEHOLDER_MILLIS))
        assertEquals(listOf("finished", "close:true"), events.takeLast(2))
        assertFalse(reward.isPrepared)
        reward.play()
        assertEquals("failedPlaying:app-2:AD_NOT_READY", events.last())
        reward.removeAdfurikunMovieRewardListener()
        reward.onDestroy()
    }

    @Test
    fun theNendWorkerRewardsAFinishedPlay() {
        val reward = load("app-3")
        assertEquals(listOf("prepared"), events)
        reward.play()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(net.nend.android.NendAdVideo.PLACEHOLDER_MILLIS))
        assertEquals(listOf("prepared", "start:6009:Nend", "finished", "close:true"), events)
        reward.onDestroy()
    }

    /** A Mintegral key in the server's answer starts the Mintegral worker; its stand-in fills no ad. */
    @Test
    fun theMintegralWorkerReportsNoFill() {
        load("app-4")
        assertEquals(listOf("prepareFailure:NO_AD_NETWORK"), events)
        val error = lastError!!.adNetworkErrorList!!.single()
        assertEquals("6120" to "no fill", error.adNetworkKey to error.errorMessage)
    }

    @Test
    fun aSecondPlayWhileOneIsOnIsRefused() {
        val first = load("app-2")
        events.clear()
        val second = load("app-2")
        first.play()
        second.play()
        assertEquals("failedPlaying:app-2:ALREADY_PLAYING", events.last())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.adcolony.sdk.AdColonyInterstitial.PLACEHOLDER_MILLIS))
        assertEquals("close:true", events.last())
        second.play()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("start:6002:AdColony", events.last())
        first.onDestroy()
        second.onDestroy()
    }

    @Test
    fun loadingTheNextAdDuringAPlayKeepsThePlaysClose() {
        val reward = load("app-2")
        reward.play()
        events.clear()
        reward.load()
        val deadline = System.currentTimeMillis() + 10_000
        while ("prepared" !in events && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.adcolony.sdk.AdColonyInterstitial.PLACEHOLDER_MILLIS))
        assertEquals(listOf("start:6002:AdColony", "prepared", "finished", "close:true"), events)
        assertTrue(reward.isPrepared)
        reward.onDestroy()
    }

    @Test
    fun destroyingAPlayingAdLetsTheNextOnePlay() {
        val first = load("app-3")
        first.play()
        first.onDestroy()
        events.clear()
        val second = load("app-3")
        second.play()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("prepared", "start:6009:Nend"), events)
        second.onDestroy()
    }

    /** The codes the app shows are the ordinals: the first commit's types keep theirs, the app's follow. */
    @Test
    fun errorCodesKeepTheFirstOrder() {
        assertEquals(8, AdfurikunMovieError().errorCode)
        assertEquals("other error", AdfurikunMovieError().errorMessage)
        assertEquals(7, AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE).errorCode)
        assertEquals(10, AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.NO_AD_NETWORK).errorCode)
    }

    @Test
    fun unknownAppIdAndUnreachableServerAreTold() {
        load("unknown")
        assertEquals(listOf("prepareFailure:INVALID_APP_ID"), events)
        events.clear()
        server.stop()
        load("app-1")
        assertEquals(listOf("prepareFailure:NETWORK_DISCONNECT"), events)
    }

    /** The reward screen loads twice as it opens (the engagement check's answer, onStart): one result, no error. */
    @Test
    fun aSecondLoadWhileLoadingWaitsForTheRunningOne() {
        val reward = AdfurikunMovieReward("app-2", activity, false).apply { setAdfurikunMovieRewardListener(listener) }
        reward.load()
        reward.load()
        val deadline = System.currentTimeMillis() + 10_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("prepared"), events)
        assertTrue(reward.isPrepared)
        reward.onDestroy()
    }
}
