package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
 * The app-open ad as the SDK's API runs it: AdfurikunAppOpenAd asks getinfo for the app's networks, loads the
 * Mintegral splash ad (key 6120; Mintegral is a stand-in) through its worker, and play starts the SDK's player
 * AdfurikunAppOpenAdActivity, which shows the splash until its skip button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class AdfurikunAppOpenAdTest {
    private val server = AdfurikunAdServer(
        mapOf("app-open" to listOf("6120"), "app-admob" to listOf("6019"), "app-admob-first" to listOf("6019", "6120"))
    ).start()
    private val events = mutableListOf<String>()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val listener = object : AdfurikunAppOpenAdListener {
        override fun onPrepareSuccess(appId: String?) { events += "prepared:$appId" }
        override fun onPrepareFailure(appId: String?, error: AdfurikunMovieError?) { events += "prepareFailure:${error?.errorType}" }
        override fun onStartPlaying(data: AppOpenAdData) { events += "start:${data.adnetworkKey}:${data.adnetworkName}" }
        override fun onFailedPlaying(data: AppOpenAdData, error: AdfurikunMovieError?) { events += "failedPlaying:${error?.errorType}" }
        override fun onAdClose(data: AppOpenAdData) { events += "close:${data.adnetworkKey}" }
    }

    @After
    fun stop() = server.stop()

    private fun load(appId: String): AdfurikunAppOpenAd {
        AdfurikunSdk.apiBaseUrl = server.baseUrl
        val ad = AdfurikunAppOpenAd(appId, host)
        ad.setAdfurikunAppOpenAdListener(listener)
        ad.load(10_000)
        awaitEvents(1)
        return ad
    }

    private fun awaitEvents(count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (events.size < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    @Test
    fun theSplashAdShowsInThePlayerAndItsSkipButtonClosesIt() {
        val ad = load("app-open")
        assertEquals(listOf("prepared:app-open"), events)
        assertTrue(ad.isPrepared())
        ad.play(host)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AdfurikunAppOpenAdActivity::class.java.name, intent.component?.className)
        assertFalse(ad.isPrepared()) // each loaded ad plays once

        val player = Robolectric.buildActivity(AdfurikunAppOpenAdActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("prepared:app-open", "start:6120:Mintegral"), events)
        val skip = player.findViewById<View>(android.R.id.content).buttons().single()
        skip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("prepared:app-open", "start:6120:Mintegral", "close:6120"), events)
        assertTrue(player.isFinishing)
        ad.destroy()
    }

    @Test
    fun aSecondLoadStartsAgainFromTheFirstNetwork() {
        val ad = load("app-open")
        ad.load(10_000)
        awaitEvents(2)
        assertEquals(listOf("prepared:app-open", "prepared:app-open"), events)
        ad.destroy()
    }

    @Test
    fun aWaterfallWithNoNetworkThisBuildCanLoadEndsOutOfStock() {
        // AdMob's app-open worker (6019) loads from Google's stand-in, which never fills, so the waterfall runs dry
        val ad = load("app-admob")
        assertEquals(listOf("prepareFailure:OUT_OF_STOCK"), events)
        assertFalse(ad.isPrepared())
        ad.play(host)
        assertEquals("failedPlaying:AD_NOT_READY", events.last())
        ad.destroy()
    }

    @Test
    fun aNetworkThatDoesNotFillHandsTheLoadOnToTheNext() {
        // 6019 names AppOpenAdWorker_AdMob in AppOpenAdWorker's table; its load reports no fill, so Mintegral is tried next
        val ad = load("app-admob-first")
        assertEquals(listOf("prepared:app-admob-first"), events)
        assertEquals(listOf("6019", "6120"), FileUtil.getAdnwStates("app-admob-first").map { it.substringBefore('#') }.sorted())
        assertTrue(ad.isPrepared())
        ad.destroy()
    }
}
