package com.galmedex.api

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class GalmedexMonitorTest {
    private var blocked = 0
    private val listener = object : GalmedexListener {
        override fun onAdBlocked() { blocked++ }
    }

    /** Registers the monitor the way GalmedexAwareGamInterstitialAd does and shows an ad activity holding a WebView. */
    private fun showAd(monitor: GalmedexMonitor): Pair<Activity, WebView> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        monitor.application = WeakReference(app)
        val callback = ActivitiesCallback(monitor, AdViewConfiguration("/1/unit"), listener)
        monitor.activitiesCallback = callback
        app.registerActivityLifecycleCallbacks(callback)
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val webView = WebView(controller.get()).apply { settings.javaScriptEnabled = true; loadUrl("https://ad.example/creative") }
        controller.get().setContentView(webView)
        controller.start().resume()
        return controller.get() to webView
    }

    private fun answer(webView: WebView, value: String) =
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(value)

    @Test
    fun blockedInterstitialIsReportedOnceAndDismissed() {
        val monitor = GalmedexMonitor(GalmedexConfiguration())
        val (activity, webView) = showAd(monitor)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("tagan.adlightning.com/your-client-id/blacklist_script.js"))

        answer(webView, "100") // scripts injected: the monitor polls the block flag
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("mobileSdkGalmedexFlag"))
        val poll = shadowOf(webView).lastEvaluatedJavascriptCallback
        poll.onReceiveValue("-1")
        poll.onReceiveValue("-1")

        assertEquals(1, blocked)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cleanAdOrDisabledDismissKeepsTheActivity() {
        val monitor = GalmedexMonitor(GalmedexConfiguration()).apply { dismissInterstitialAutomatically = false }
        val (activity, webView) = showAd(monitor)
        answer(webView, "100")
        val poll = shadowOf(webView).lastEvaluatedJavascriptCallback
        poll.onReceiveValue("0")
        assertEquals(0, blocked)
        poll.onReceiveValue("-1")
        assertEquals(1, blocked)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun stopMonitoringIgnoresLaterActivities() {
        val monitor = GalmedexMonitor(GalmedexConfiguration())
        showAd(monitor)
        monitor.stopMonitoring()
        assertEquals(null, monitor.activitiesCallback)
        val again = Robolectric.buildActivity(Activity::class.java).create()
        val webView = WebView(again.get()).apply { loadUrl("https://ad.example/2") }
        again.get().setContentView(webView)
        again.start().resume()
        assertEquals(null, shadowOf(webView).lastEvaluatedJavascript)
    }
}
