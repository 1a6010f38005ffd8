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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import jp.co.valvilio.sps.web.common.ThemeType
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.auth.SpsCompatToken
import jp.co.valvilio.sps.web.model.webview.WebViewCallingScreen
import jp.co.valvilio.sps.web.provider.SdkTokenProvider
import jp.co.valvilio.sps.web.webview.model.WebViewLandingPageModel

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

    /** The SDK as the app sets it up, against the stand-in (TEST environment) with its own user. */
    private fun useStandIn(cat: String) = ScreenSdk.INSTANCE.apply {
        setApiEnvironment(ApiEnvironment.TEST)
        setSdkTokenProvider(object : SdkTokenProvider {
            override suspend fun getSpsCompatToken() = SpsCompatToken.CatExchange(access = cat)
        })
        // The shared SDK backs off after a refused token (another test's): wait until it exchanges again.
        if (!cat.startsWith("revoked")) {
            awaitMain("a token") { runCatching { kotlinx.coroutines.runBlocking { getSpsToken() } }.isSuccess }
        }
    }

    /** Runs the main looper until the condition holds (the SDK's calls run on IO threads). */
    private fun awaitMain(what: String, condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Suppress("UNCHECKED_CAST")
    private fun screen(name: String) = Class.forName("jp.co.valvilio.sps.web.$name") as Class<Activity>

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun landingPageAwardsItsPointsOnceLoadedWhileShown() {
        useStandIn("cat-lp")
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val ad = WebViewLandingPageModel(
            "lp-1", 0, false, false, 3, 2, false, "https://test-web.screen.valvilio.co.jp/ad/lp-1",
            ThemeType.PANDA, "st-1", WebViewCallingScreen.Lock,
        )
        // The SDK's remote whitelist keeps this page in the web view (it is loaded when the SDK starts).
        awaitMain("the SDK's URL whitelist") { ScreenSdk.INSTANCE.isExcludedUri(ad.linkUrl) }
        val intent = Intent().setClassName(context, "jp.co.valvilio.sps.web.webview.ScreenWebViewActivity")
            .putExtra("ScreenAd", ad)
            .putExtra("data", """{"platform":"android"}""")
        val activity = Robolectric.buildActivity(screen("webview.ScreenWebViewActivity"), intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        assertEquals(ad.linkUrl, shadowOf(webView).lastLoadedUrl)
        assertEquals("SaaS-SDK", shadowOf(webView).lastAdditionalHttpHeaders["X-User-Agent"])
        assertEquals("3", activity.findViewById<TextView>(R.id.likes_value)!!.text.toString())

        webView.webViewClient.onPageFinished(webView, ad.linkUrl)
        awaitMain("the points toast") { ShadowToast.getLatestToast() != null }
        awaitMain("the KPI events") { StandIn.server.kpiEvents["sps-cat-lp"].orEmpty().containsAll(listOf("egg", "pte")) }
        assertTrue(StandIn.server.requests.any { it.endsWith("/tracking/point") })
    }

    @Test
    fun homeScreenOpensTheSpsAppWithTheTokenAndALandingPageOnTop() {
        useStandIn("cat-home")
        val intent = SpsWebSdkActivity.createIntent(context, AdRequestData(platform = "android", adId = "ad-9"))
        val activity = Robolectric.buildActivity(SpsWebSdkActivity::class.java, intent).setup().get()
        awaitMain("the app page") { shadowOf(activity.mWebView).lastLoadedUrl != null }
        assertTrue(shadowOf(activity.mWebView).lastLoadedUrl.startsWith("https://test-mobile-web.screen.valvilio.co.jp?access_token=sps-cat-home&plt=android"))
        assertTrue(shadowOf(activity.mWebView).lastAdditionalHttpHeaders["X-SaaS-Data"].orEmpty().isNotEmpty())
        awaitMain("the open-home behaviour") { "open-home" in StandIn.server.behaviors["sps-cat-home"].orEmpty() }

        activity.openLandingPage("""{"id":"lp-2","pointValue":1,"linkUrl":"https://test-web.screen.valvilio.co.jp/ad/lp-2"}""")
        awaitMain("the landing page") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("jp.co.valvilio.sps.web.webview.ScreenWebViewActivity", started.component?.className)
        assertEquals("lp-2", started.getParcelableExtra<WebViewLandingPageModel>("ScreenAd")?.id)
    }

    @Test
    fun recommendedAdScreenShowsTheLockAdAndOpensItOverTheHome() {
        useStandIn("cat-osusume")
        val intent = Intent().setClassName(context, "jp.co.valvilio.sps.web.osusume.screen.OsusumeActivity")
            .putExtra("data", """{"platform":"android"}""")
        val activity = Robolectric.buildActivity(screen("osusume.screen.OsusumeActivity"), intent).setup().get()
        awaitMain("the ad card") { activity.findViewById<TextView>(R.id.sps_osusume_card_title)?.text?.isNotEmpty() == true }
        assertEquals("ad lock-default for android", activity.findViewById<TextView>(R.id.sps_osusume_card_title)!!.text.toString())
        assertEquals("12 points", activity.findViewById<TextView>(R.id.sps_osusume_card_bottom)!!.text.toString())
        awaitMain("the impression") { StandIn.server.kpiEvents["sps-cat-osusume"].orEmpty().contains("imp") }

        activity.findViewById<android.view.View>(R.id.sps_osusume_card_view)!!.performClick()
        ShadowLooper.idleMainLooper()
        val app = shadowOf(context)
        // The home and the ad's page open together, the page on top.
        val started = setOf(app.nextStartedActivity.component?.className, app.nextStartedActivity.component?.className)
        assertEquals(setOf(SpsWebSdkActivity::class.java.name, "jp.co.valvilio.sps.web.webview.ScreenWebViewActivity"), started)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeScreenWithARefusedTokenShowsTheServerErrorAndClosesOnOk() {
        useStandIn("revoked-home")
        val intent = SpsWebSdkActivity.createIntent(context, AdRequestData(platform = "android"))
        val activity = Robolectric.buildActivity(SpsWebSdkActivity::class.java, intent).setup().get()
        awaitMain("the error popup") { activity.supportFragmentManager.findFragmentByTag("PopupDialog")?.view != null }
        val popup = activity.supportFragmentManager.findFragmentByTag("PopupDialog")!!.requireView()
        assertEquals(
            activity.getString(R.string.server_error_message),
            popup.findViewById<TextView>(R.id.dialog_message)!!.text.toString(),
        )
        popup.findViewById<android.view.View>(R.id.button)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        // Leave the shared SDK exchanging tokens again for the other tests.
        useStandIn("cat-after-refusal")
    }

    @Test
    fun landingPageOutsideTheWhitelistOpensInTheBrowser() {
        useStandIn("cat-out")
        awaitMain("the SDK's URL whitelist") { ScreenSdk.INSTANCE.isExcludedUri("https://test-web.screen.valvilio.co.jp/ad") }
        val ad = WebViewLandingPageModel(
            "lp-out", 0, false, null, 0, 1, false, "https://shop.example/item/1",
            ThemeType.SIMPLE, null, WebViewCallingScreen.Home,
        )
        val browser = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" }
        }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(ad.linkUrl)), browser)
        val intent = Intent().setClassName(context, "jp.co.valvilio.sps.web.webview.ScreenWebViewActivity").putExtra("ScreenAd", ad)
        val activity = Robolectric.buildActivity(screen("webview.ScreenWebViewActivity"), intent).setup().get()
        assertTrue(activity.isFinishing)
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(ad.linkUrl, started.dataString)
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
