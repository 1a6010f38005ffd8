/*
 * Hosts an SDK home screen in a WebView. onCreate decodes the ad request from the launching intent
 * and reports an open-home behavior. It then fetches an SPS token on the IO dispatcher and
 * publishes the built page URL through urlState. Either a Compose screen receives the WebView and
 * the url flow, or the WebView becomes the content view and loads each non-empty URL that url
 * emits. Page script calls back through the SpsWebSdk interface to close the screen, open landing
 * pages in ScreenWebViewActivity, or receive the access token.
 */
package jp.co.valvilio.sps.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.sps.web.common.ApiEnvironment
import jp.co.valvilio.sps.web.common.SpsUrls
import jp.co.valvilio.sps.web.domain.isComposeEnabled
import jp.co.valvilio.sps.web.domain.observe
import jp.co.valvilio.sps.web.domain.showServerErrorPopup
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.ads.AdRequestDataBuilder
import jp.co.valvilio.sps.web.model.ads.LandingPageAdModel
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorAction
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorScreen
import jp.co.valvilio.sps.web.webview.ScreenWebViewActivity
import jp.co.valvilio.sps.web.webview.model.WebViewLandingPageModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class SpsWebSdkActivity : AppCompatActivity() {

    lateinit var mWebView: WebView
    /**
     * Set in onCreate from the KEY_DATA extra, or from a default builder when that extra is
     * absent. The JavaScript callbacks and the result launcher read it later.
     */
    lateinit var adRequestData: AdRequestData
    val platform = getPlatform()
    /**
     * Starts null and receives the page URL only when the token fetch succeeds. If the fetch fails
     * it stays null, so nothing loads and isTrustedPage returns false.
     */
    private val urlState = MutableStateFlow<String?>(null)
    val url: StateFlow<String?> = urlState.asStateFlow()

    /**
     * Registered at construction, because result contracts must be registered before the activity
     * starts. A result carrying a JSON LandingPageAdModel under the data extra opens the next
     * landing page through this same launcher. A result without that extra does nothing.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.getStringExtra("data")?.let { landingPageJson ->
            val data = Json.decodeFromString<LandingPageAdModel>(landingPageJson)
            val landingData = WebViewLandingPageModel.fromLandingPageAd(data)

            val intent = ScreenWebViewActivity
                .createIntent(
                    this@SpsWebSdkActivity,
                    linkData = landingData,
                    adRequestData = adRequestData
                )
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A present extra holding the JSON literal null decodes to null, which also falls back to
        // the builder default.
        adRequestData = intent
            .getStringExtra(KEY_DATA)
            ?.let { adData ->
                Json.decodeFromString<AdRequestData?>(adData)
            } ?: AdRequestDataBuilder().build()

        // Unknown covers both a missing extra and a name that matches no BehaviorScreen constant,
        // since valueOf throws for unknown names.
        val from: BehaviorScreen = intent
            .getStringExtra(KEY_CALLED_FROM)
            ?.let { value ->
                try {
                    BehaviorScreen.valueOf(value)
                } catch (e: Exception) {
                    BehaviorScreen.Unknown
                }
            } ?: BehaviorScreen.Unknown

        ScreenSdk.INSTANCE.trackBehavior(
            adRequestData.platform,
            BehaviorAction.OpenHome(from)
        )

        // A failed token fetch is logged and shown as a server error popup instead of crashing.
        // urlState then keeps its null value.
        val spsTokenHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.tag("SPS_Token")
            Timber.e(throwable)
            showServerErrorPopup(this@SpsWebSdkActivity)
        }

        // The update runs on the IO thread, which MutableStateFlow allows because its updates are
        // atomic.
        lifecycleScope.launch(Dispatchers.IO + spsTokenHandler) {
            val spsToken = ScreenSdk.INSTANCE.getSpsToken()
            urlState.update {
                SpsUrls.buildUrl(spsToken.accessToken, adRequestData)
            }
        }

        // Setup WebView
        mWebView = WebView(this@SpsWebSdkActivity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.apply {
                javaScriptEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                domStorageEnabled = true
                databaseEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                userAgentString = ScreenSdk.INSTANCE.getCustomUserAgent()
            }
            // Exposes this activity's @JavascriptInterface methods to page script as SpsWebSdk.
            // Those methods are invoked on a WebView background thread, which is why each one
            // launches into lifecycleScope.
            addJavascriptInterface(this@SpsWebSdkActivity, "SpsWebSdk")
            webViewClient = object : WebViewClient() {
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // On the STG API environment certificate errors are accepted. Everywhere else
                    // the default WebViewClient handling applies, which cancels the load.
                    if (platform.apiEnvironment == ApiEnvironment.STG) {
                        handler?.proceed()
                    } else {
                        super.onReceivedSslError(view, handler, error)
                    }
                }
            }
        }
        // The Compose path receives the SaaS data already encoded together with the url flow, and
        // does its own loading. The other path below sends the same data as request headers.
        val isCompose = isComposeEnabled(context = this)
        if (isCompose) {
            setupSpsWebScreen(
                context = this@SpsWebSdkActivity,
                webView = mWebView,
                adRequestData = ScreenSdk.INSTANCE.encodeSaaSData(adRequestData),
                resolvedUrl = url
            )
        } else {
            setContentView(mWebView)

            // Each non-empty URL triggers a fresh load with the X-User-Agent and X-SaaS-Data
            // headers. The initial null value is skipped.
            url.observe(this@SpsWebSdkActivity) { url ->
                if (!url.isNullOrEmpty()) {
                    mWebView.loadUrl(
                        url,
                        mapOf<String, String>(
                            "X-User-Agent" to "SaaS-SDK",
                            "X-SaaS-Data" to ScreenSdk.INSTANCE.encodeSaaSData(
                                adRequestData
                            )
                        )
                    )
                }
            }
        }
        onBackPressedDispatcher.addCallback {
            // Back first walks the WebView history and closes the activity only when there is no
            // earlier page.
            mWebView.takeIf { it.canGoBack() }?.goBack() ?: finish()
        }
    }

    @JavascriptInterface
    fun closeWebView() {
        // Moves finish onto the main dispatcher, because page script calls this method off the UI
        // thread.
        lifecycleScope.launch {
            finish()
        }
    }

    @JavascriptInterface
    fun openLandingPage(landingPageAdData: String) {
        lifecycleScope.launch {
            try {
                // Invalid JSON makes the decode throw, and the catch below drops the request.
                val landingPageData = Json.decodeFromString<LandingPageAdModel>(landingPageAdData)

                val link = WebViewLandingPageModel.fromLandingPageAd(landingPageAdModel = landingPageData)

                val intent = ScreenWebViewActivity

                    .createIntent(
                        this@SpsWebSdkActivity,
                        linkData = link,
                        adRequestData = adRequestData
                    )
                launcher.launch(intent)
            } catch (e: Exception) {
                // Malformed landing page data is ignored
            }
        }
    }

    @JavascriptInterface
    fun getSpsAccessToken(callback: String) {
        // callback is a format template with one placeholder, for example a javascript: string
        // whose %s receives the token. A failed fetch fills the placeholder with an empty token.
        lifecycleScope.launch(Dispatchers.IO) {
            val accessToken = try {
                ScreenSdk.INSTANCE.getSpsToken().accessToken
            }catch (ex: Throwable){
                ""
            }
            withContext(Dispatchers.Main) {
                // The token is delivered only while the current page matches the URL built in
                // onCreate; otherwise the callback is dropped.
                if (isTrustedPage(mWebView.url)) {
                    mWebView.loadUrl(callback.format(accessToken))
                }
            }
        }
    }

    /**
     * Returns false when either URL is null, when the built URL has no host, or when scheme, host
     * or port differ; paths and queries are ignored. For example, another path on the same https
     * host passes, while the same host over http fails. An explicit default port also differs from
     * an omitted one, because Uri reports -1 when no port is given.
     */
    private fun isTrustedPage(pageUrl: String?): Boolean {
        val trusted = url.value?.let { Uri.parse(it) } ?: return false
        val page = pageUrl?.let { Uri.parse(it) } ?: return false
        return trusted.host != null && page.scheme == trusted.scheme &&
            page.host == trusted.host && page.port == trusted.port
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView after the activity's own teardown so its resources are released.
        mWebView.destroy()
    }

    companion object {
        private const val KEY_DATA = "data"
        private const val KEY_CALLED_FROM = "called_from"

        /**
         * Factory method for creating an Intent to start SpsWebSdkActivity.
         *
         * @param context The context to start the activity from.
         * @param adRequestData The ad request data to be used in SpsWebSdkActivity.
         * @return Intent to start SpsWebSdkActivity.
         */
        @JvmStatic
        fun createIntent(context: Context, adRequestData: AdRequestData): Intent {
            return Intent(context, SpsWebSdkActivity::class.java).apply {
                // Serialized as JSON here and decoded again in onCreate. The caller is always
                // recorded as LockScreen.
                putExtra(KEY_DATA, Json.encodeToString(adRequestData))
                putExtra(KEY_CALLED_FROM, BehaviorScreen.LockScreen.name)
            }
        }
    }
}
