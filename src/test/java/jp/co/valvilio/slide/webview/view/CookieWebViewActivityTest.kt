package jp.co.valvilio.slide.webview.view

import android.widget.Button
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.FeatureHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cookie web view (the debug launcher's "give me a cookie"): the graph hands it the login manager's
 * LoginService, and "load URL" opens the reward page in its web view.
 */
@RunWith(RobolectricTestRunner::class)
class CookieWebViewActivityTest {
    @Test
    fun loadUrlOpensTheRewardPage() {
        FeatureHost.device()
        val activity = FeatureHost.start(CookieWebViewActivity::class.java)
        assertNotNull(activity.loginService)
        activity.findViewById<Button>(R.id.load_url).performClick()
        assertEquals("https://screen.shop.example/reward/?special_display_mode=tab", shadowOf(activity.webView).lastLoadedUrl)
    }
}
