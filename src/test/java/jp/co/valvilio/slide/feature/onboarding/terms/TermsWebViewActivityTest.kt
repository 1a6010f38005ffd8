package jp.co.valvilio.slide.feature.onboarding.terms

import android.os.Looper
import androidx.startup.AppInitializer
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.testing.findWebView
import jp.co.valvilio.sps.web.ScreenSdkStartup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The terms page login opens for a new account: the terms-validation page for this app's location id. */
@RunWith(RobolectricTestRunner::class)
class TermsWebViewActivityTest {
    @Test
    fun registrationOpensTheTermsValidationPage() {
        FeatureHost.device()
        // a device runs the manifest's startup initializers (the Screen SDK's, which the terms headers read) first
        AppInitializer.getInstance(FeatureHost.app).initializeComponent(ScreenSdkStartup::class.java)
        val activity = Robolectric.buildActivity(TermsWebViewActivity::class.java,
            TermsWebViewActivity.newIntent(FeatureHost.app, true)).setup().get()
        // the page loads when the Compose screen attaches the web view; wait for it (before the load timeout)
        val end = System.currentTimeMillis() + 5_000
        var url: String? = null // the screen starts on an empty url until the terms url is collected
        while (url.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            url = findWebView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
        }
        val page = android.net.Uri.parse(url)
        assertEquals("/terms-validation", page.path)
        assertEquals("sps_app", page.getQueryParameter("locationId"))
    }
}
