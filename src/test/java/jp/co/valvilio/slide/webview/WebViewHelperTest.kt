package jp.co.valvilio.slide.webview

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import jp.co.valvilio.slide.common.ads.model.Ad
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.testing.findWebView
import jp.co.valvilio.slide.webview.view.WebViewActivity3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** An ad card's landing page: WebViewHelper.newIntent opens WebViewActivity3, which loads the ad's URL. */
@RunWith(RobolectricTestRunner::class)
class WebViewHelperTest {
    companion object {
        /** SlideApp's start builds the ID SDK client, which wraps its keys with the device's AndroidKeyStore. */
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun adIntentOpensTheLandingPage() {
        ShadowChoreographer.setPaused(true)
        val ad = SlideAdModel.Builder().apply { adId = 42L; landingPageUrl = "https://lp.example/ad?id=42" }.build()
        val intent = WebViewHelper.newIntent(app, ad, "Home Fragment", "1", ScreenType.ALL)
        assertEquals(WebViewActivity3::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(WebViewActivity3::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val webView = findWebView(activity.window.decorView) ?: error("no web view on screen")
        assertEquals("https://lp.example/ad?id=42", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun pushAdIntentWithoutALandingPageOpensTheScreen() {
        ShadowChoreographer.setPaused(true)
        // The Ad overload (a push's ad) sets no landing page URL.
        val intent = WebViewHelper.newIntent(app, null as Ad?, "PNP", "1", ScreenType.PUSH)

        val activity = Robolectric.buildActivity(WebViewActivity3::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertNotNull(findWebView(activity.window.decorView))
    }
}
