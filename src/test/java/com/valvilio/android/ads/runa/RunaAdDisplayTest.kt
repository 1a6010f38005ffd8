package com.valvilio.android.ads.runa

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.valvilio.android.ads.runa.internal.application.AppConfig
import jp.co.valvilio.slide.testing.findWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.runa.RunaAdServer

/** The banner (AdView) and interstitial (InterstitialAd + RunaActivity) jobs against the stand-in ad server. */
@RunWith(RobolectricTestRunner::class)
class RunaAdDisplayTest {
    private val server = RunaAdServer(setOf("1234")).start()
    private val defaultBaseUrl = AppConfig.baseUrl
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        Runa.init(ApplicationProvider.getApplicationContext())
        AppConfig.baseUrl = server.baseUrl
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AppConfig.baseUrl = defaultBaseUrl
        server.stop()
    }

    /** The bid arrives on a worker thread and is delivered on the main looper. */
    private fun awaitOnMain(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun WebView.loadedMarkup(): String? = shadowOf(this).lastLoadDataWithBaseURL?.data

    /** What the ad's page script posts when the ad has rendered. */
    private fun WebView.postRendered() {
        val bridge = shadowOf(this).getJavascriptInterface("runaAd")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, """{"vendor":"runa","type":"expand"}""")
    }

    @Test
    fun bannerLoadsTheBidAndShowsIt() {
        var loaded: View? = null
        val adView = AdView(activity).apply {
            setAdSpotId("1234")
            setAdViewSize(AdSize.DEFAULT)
            setAdStateListener(object : AdStateListener {
                override fun onLoadSuccess(view: View?) {
                    loaded = view
                }
            })
        }
        activity.setContentView(adView)

        adView.show()

        awaitOnMain("the ad markup") { findWebView(adView)?.loadedMarkup() != null }
        val webView = findWebView(adView)!!
        assertTrue(webView.loadedMarkup()!!.contains("Runa ad for spot 1234"))
        assertNull(loaded)

        webView.postRendered()
        awaitOnMain("onLoadSuccess") { loaded != null }
        assertSame(adView, loaded)
        assertEquals(View.VISIBLE, adView.visibility)
    }

    @Test
    fun bannerLinkOpensTheBrowserAndReportsTheClick() {
        var clicked: View? = null
        val adView = AdView(activity).apply {
            setAdSpotId("1234")
            setAdStateListener(object : AdStateListener {
                override fun onClick(view: View?, state: ErrorState?) {
                    clicked = view
                }
            })
        }
        activity.setContentView(adView)
        adView.show()
        awaitOnMain("the ad markup") { findWebView(adView)?.loadedMarkup() != null }
        val webView = findWebView(adView)!!

        @Suppress("DEPRECATION")
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://advertiser.example/landing")

        assertTrue(handled)
        assertSame(adView, clicked)
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, opened.action)
        assertEquals("https://advertiser.example/landing", opened.dataString)
    }

    @Test
    fun bannerForAnUnfilledSpotReportsUnfilled() {
        var failure: ErrorState? = null
        val adView = AdView(activity).apply {
            setAdSpotId("9999")
            setAdStateListener(object : AdStateListener {
                override fun onLoadFailure(view: View?, errorState: ErrorState) {
                    failure = errorState
                }
            })
        }
        activity.setContentView(adView)

        adView.show()

        awaitOnMain("onLoadFailure") { failure != null }
        assertEquals(ErrorState.UNFILLED, failure)
        assertNull(findWebView(adView)?.loadedMarkup())
    }

    @Test(expected = IllegalArgumentException::class)
    fun bannerWithoutSpotIsRefused() {
        AdView(activity).show()
    }

    @Test
    fun interstitialLoadsAndShowsInRunaActivityUntilDismissed() {
        var ad: InterstitialAd? = null
        InterstitialAd.load(activity, InterstitialAdSpotData("1234"), object : InterstitialAdLoadListener() {
            override fun onLoadSuccess(interstitialAd: InterstitialAd) {
                ad = interstitialAd
            }

            override fun onLoadFailure(errorState: ErrorState) = throw AssertionError("load failed: $errorState")
        })
        awaitOnMain("the interstitial") { ad != null }
        var dismissed = false
        ad!!.interstitialAdListener = object : InterstitialAdListener() {
            override fun onDismiss() {
                dismissed = true
            }
        }

        ad!!.show(activity)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RunaActivity::class.java.name, intent.component!!.className)
        val runa = Robolectric.buildActivity(RunaActivity::class.java, intent).setup()
        val content = runa.get().findViewById<ViewGroup>(android.R.id.content)
        awaitOnMain("the interstitial markup") { findWebView(content)?.loadedMarkup() != null }
        assertTrue(findWebView(content)!!.loadedMarkup()!!.contains("Runa ad for spot 1234"))

        runa.get().finish()
        runa.pause().stop().destroy()
        assertTrue(dismissed)
    }

    @Test
    fun interstitialForAnUnfilledSpotReportsUnfilled() {
        var failure: ErrorState? = null
        InterstitialAd.load(activity, InterstitialAdSpotData("9999"), object : InterstitialAdLoadListener() {
            override fun onLoadSuccess(interstitialAd: InterstitialAd) = throw AssertionError("unexpected fill")

            override fun onLoadFailure(errorState: ErrorState) {
                failure = errorState
            }
        })
        awaitOnMain("onLoadFailure") { failure != null }
        assertNotNull(failure)
        assertEquals(ErrorState.UNFILLED, failure)
    }
}
