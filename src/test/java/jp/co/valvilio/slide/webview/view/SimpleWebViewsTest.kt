package jp.co.valvilio.slide.webview.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.testing.findWebView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The plain web views, each opened with the intent its caller builds: each loads the page it was given. */
@RunWith(RobolectricTestRunner::class)
class SimpleWebViewsTest {
    @Before
    fun device() = FeatureHost.device()

    private fun loadedUrl(cls: Class<out Activity>, intent: Intent): String? {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        val end = System.currentTimeMillis() + 5_000
        var url: String? = null
        while (url == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            url = findWebView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
            Thread.sleep(10)
        }
        return url
    }

    @Test
    fun simpleWebViewFromPointHistoryLoadsItsPage() {
        val intent = SimpleWebViewActivity.createIntent(FeatureHost.app, "https://page.example/offers", "Offers",
            false, "NONE", true, TrackingScreen.HomeScreen)
        assertEquals("https://page.example/offers", loadedUrl(SimpleWebViewActivity::class.java, intent))
    }

    @Test
    fun guideFromSettingsLoadsTheUserGuide() {
        // as SettingsFragment's user-guide item builds it
        val intent = Intent(FeatureHost.app, GuideWebViewActivity::class.java)
            .putExtra("TargetUrl", "https://help.example/static/help/index.html").putExtra("TargetTitle", "Guide")
            .putExtra("TargetLogin", false).putExtra("TargetOpenOutside", false)
        assertEquals("https://help.example/static/help/index.html", loadedUrl(GuideWebViewActivity::class.java, intent))
    }

    @Test
    fun guideUpButtonGoesBackInThePage() {
        val intent = Intent(FeatureHost.app, GuideWebViewActivity::class.java)
            .putExtra("TargetUrl", "https://help.example/static/help/index.html").putExtra("TargetTitle", "Guide")
        val activity = Robolectric.buildActivity(GuideWebViewActivity::class.java, intent).setup().get()
        val webView = findWebView(activity.window.decorView)!!
        shadowOf(webView).setCanGoBack(true)
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals(1, shadowOf(webView).goBackInvocations)
    }

    @Test
    fun pushWebViewFromANotificationLoadsItsPage() {
        // as MainActivity builds it for a push opened in mode 2
        val intent = Intent(FeatureHost.app, PushWebViewActivity::class.java)
            .putExtra("TargetUrl", "https://news.example/push/7").putExtra("TargetTitle", "News")
            .putExtra("CalledFrom", "PNP").putExtra("CalledFromPosition", "7")
        assertEquals("https://news.example/push/7", loadedUrl(PushWebViewActivity::class.java, intent))
    }
}
