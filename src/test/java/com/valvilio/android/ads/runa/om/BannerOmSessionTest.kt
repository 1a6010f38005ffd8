package com.valvilio.android.ads.runa.om

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.iab.omid.library.rakuten.adsession.AdEvents
import com.iab.omid.library.rakuten.adsession.AdSession
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.Runa
import com.valvilio.android.ads.runa.internal.application.AppConfig
import jp.co.valvilio.slide.feature.PointUserLogin.awaitOnMain
import jp.co.valvilio.slide.testing.findWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.getField
import servers.runa.RunaAdServer

/** The open-measurement session the banner's view model drives (OmSession -> OpenMeasurementClient -> OmSessionManager). */
@RunWith(RobolectricTestRunner::class)
class BannerOmSessionTest {
    private val server = RunaAdServer(setOf("1234"), omSpotIds = setOf("1234")).start()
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

    /** The session manager behind the banner's OM session: AdView -> BannerAdViewModel.omSession -> ... */
    private fun AdView.omSessionManager(): Any {
        val viewModel = getField<Any>(this, "viewModel")
        val omSession = viewModel.javaClass.getMethod("getOmSession").invoke(viewModel)
        val client = getField<Any>(getField<Any>(omSession, "repository"), "omClient")
        return getField(client, "iOmClient")
    }

    @Test
    fun renderedBannerStartsItsOmSessionAndReportsLoadAndImpression() {
        val adView = AdView(activity).apply { setAdSpotId("1234") }
        activity.setContentView(adView)

        adView.show()

        awaitOnMain("the ad markup") { findWebView(adView)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        val webView = findWebView(adView)!!
        // the bid's viewability script goes in before the ad markup
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.startsWith("<script src=\"${server.baseUrl}/om/1234.js\"></script>"))

        val bridge = shadowOf(webView).getJavascriptInterface("runaAd")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, """{"vendor":"runa","type":"expand"}""")
        awaitOnMain("the OM session") { getField<AdSession?>(adView.omSessionManager(), "adSession") != null }

        val session = getField<AdSession>(adView.omSessionManager(), "adSession")
        assertTrue(session.isStarted)
        assertSame(webView, session.registeredView)
        val events = getField<AdEvents>(adView.omSessionManager(), "adEvents")
        assertEquals(1, events.loadedCount)
        assertEquals(1, events.impressionCount)
    }
}
