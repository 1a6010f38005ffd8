package jp.co.valvilio.slide.feature.appdriver

import android.os.Looper
import java.time.Duration
import jp.co.valvilio.slide.testing.findWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The AppDriver offerwall the home feed opens: its start page is the index URL of the remote config. */
@RunWith(RobolectricTestRunner::class)
class AppDriverActivityTest {
    @Test
    fun offerwallOpensTheConfiguredIndexPage() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(AppDriverActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val webView = findWebView(activity.window.decorView) ?: error("no web view on screen")
        assertEquals(activity.appConfigHolder.remoteConfig.appDriverConfig.indexUrl, shadowOf(webView).lastLoadedUrl)
    }
}
