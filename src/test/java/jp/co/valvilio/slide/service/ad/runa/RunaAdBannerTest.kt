package jp.co.valvilio.slide.service.ad.runa

import android.app.Activity
import android.view.View.MeasureSpec
import com.valvilio.android.ads.runa.internal.application.AppConfig
import com.valvilio.android.ads.core.util.Env
import jp.co.valvilio.slide.feature.PointUserLogin.awaitOnMain
import jp.co.valvilio.slide.testing.findWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.runa.RunaAdServer

/** The banner ad card as the home screen loads it: RunaAd -> ResizableRunaAdView -> the SDK's AdView; stand-in ad server. */
@RunWith(RobolectricTestRunner::class)
class RunaAdBannerTest {
    private val server = RunaAdServer(setOf("1234")).start()
    private val defaultBaseUrl = AppConfig.baseUrl
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        AppConfig.baseUrl = server.baseUrl
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // SlideApp.onCreate starts the SDK (Runa.init) on an IO coroutine
        awaitOnMain("Runa.init") { runCatching { Env.data.packageName }.getOrNull() == activity.packageName }
    }

    @After
    fun tearDown() {
        AppConfig.baseUrl = defaultBaseUrl
        server.stop()
    }

    private class Listener : RunaAd.BannerAdListener {
        var loaded: ResizableRunaAdView? = null
        var failed = false
        override fun onAdLoaded(view: ResizableRunaAdView) {
            loaded = view
        }

        override fun onAdClicked() = Unit
        override fun onAdLoadFailed() {
            failed = true
        }
    }

    private fun load(spotId: String) = Listener().also { listener ->
        RunaAd(activity).apply {
            this.spotId = spotId
            bannerAdListener = listener
        }.also { it.loadAd() }
    }

    @Test
    fun bannerLoadsTheBidAndHandsTheCardOn() {
        val listener = Listener()
        val ad = RunaAd(activity).apply {
            spotId = "1234"
            bannerAdListener = listener
        }
        ad.loadAd()
        val card = ad.adView!!
        awaitOnMain("the ad markup") { findWebView(card)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        val webView = findWebView(card)!!
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Runa ad for spot 1234"))

        // the ad's page script posts this once the ad has rendered
        val bridge = shadowOf(webView).getJavascriptInterface("runaAd")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, """{"vendor":"runa","type":"expand"}""")
        awaitOnMain("onAdLoaded") { listener.loaded != null }

        assertSame(card, listener.loaded)
        assertFalse(listener.failed)
        assertTrue(ad.expires > System.currentTimeMillis())
        assertEquals("5000001234", ad.uniqueId.value)
    }

    @Test
    fun bannerForAnUnfilledSpotReportsTheFailure() {
        val listener = load("9999")
        awaitOnMain("onAdLoadFailed") { listener.failed }
        assertEquals(null, listener.loaded)
    }

    @Test
    fun cardScalesTheAdUniformlyByTheSmallerRatioAndIgnoresZeroSizes() {
        val adView = ResizableRunaAdView(activity).adView
        adView.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY))

        with(ResizableRunaAdView) { adView.rescaleAdView(300, 250) }
        assertEquals(0.9375f, adView.scaleX)
        assertEquals(0.9375f, adView.scaleY)

        with(ResizableRunaAdView) { adView.rescaleAdView(0, 250) }
        assertEquals(0.9375f, adView.scaleX)
    }
}
