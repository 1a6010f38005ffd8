package jp.co.valvilio.sps.web

import android.app.Activity
import android.webkit.WebView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.sps.web.common.ApiEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The Screen SDK's own screens, each launched the way Android starts it. */
@RunWith(RobolectricTestRunner::class)
class SdkScreensTest {

    @Before
    fun startSdk() {
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext()).initializeComponent(ScreenSdkStartup::class.java)
        ScreenSdk.INSTANCE.setApiEnvironment(ApiEnvironment.STG)
    }

    private fun Activity.webView(): WebView = window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView

    @Test
    fun loginScreenLoadsTheSessionLoginOfItsEnvironmentAndReturnsTheToken() {
        val activity = Robolectric.buildActivity(SpsWebLoginActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val webView = activity.webView()
        assertEquals(
            "https://stg-session.api.screen.valvilio.co.jp/login?redirect_domain=https://stg-web.screen.valvilio.co.jp&redirect_path=/app",
            shadowOf(webView).lastLoadedUrl,
        )
        // Another page of the login flow stays in the web view; the app redirect ends the screen with the token.
        assertEquals(false, webView.webViewClient.shouldOverrideUrlLoading(webView, "https://stg-session.api.screen.valvilio.co.jp/next"))
        assertTrue(!activity.isFinishing)
        webView.webViewClient.shouldOverrideUrlLoading(webView, request("https://stg-web.screen.valvilio.co.jp/app?access_token=tok-42&x=1"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("tok-42", shadowOf(activity).resultIntent.getStringExtra("access_token"))
    }

    @Test
    fun loginLaunchScreenStartsTheLoginForAResult() {
        val activity = Robolectric.buildActivity(SpsWebLoginLaunchActivity::class.java).setup().get()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SpsWebLoginActivity::class.java.name, started.intent.component?.className)
    }

    private fun request(url: String) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
