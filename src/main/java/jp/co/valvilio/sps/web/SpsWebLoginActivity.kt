/*
 * Hosts a WebView login flow: it builds a login URL from the current API environment's mobile web
 * prefix, loads it, and watches every navigation for a redirect back to the app path carrying an
 * access token. When that redirect appears, the token is returned to the caller as an activity
 * result and the activity finishes. The URL goes through a state flow, which is either handed to
 * setupSpsWebScreen or observed here to load the page, depending on isComposeEnabled.
 */
package jp.co.valvilio.sps.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.net.http.SslError
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity

import jp.co.valvilio.sps.web.common.ApiEnvironment
import jp.co.valvilio.sps.web.domain.isComposeEnabled
import jp.co.valvilio.sps.web.domain.observe

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SpsWebLoginActivity : AppCompatActivity() {

    /**
     * Resolved once when the activity is constructed, so every prefix lookup and environment check
     * below uses the same platform.
     */
    private val platform = getPlatform()
    /**
     * Starts as null, and the observer below skips null or empty values, so nothing loads until
     * onCreate sets the URL.
     */
    private val mutableLoginUrl = MutableStateFlow<String?>(null)
    private val loginUrl = mutableLoginUrl.asStateFlow()
    private lateinit var webView: WebView
    /**
     * A getter rather than a stored value, so it reads the environment again on each use.
     */
    private val mobileWebPrefix: String
        get() = platform.apiEnvironment.getMobileWebPrefix()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The redirect domain and path set here must match the host and path checked in
        // shouldOverrideUrlLoading, or the token is never picked up.
        mutableLoginUrl.update {
            "https://${mobileWebPrefix}session.api.screen.valvilio.co.jp/login?redirect_domain=https://${mobileWebPrefix}web.screen.valvilio.co.jp&redirect_path=/app"
        }
        webView = WebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.javaScriptEnabled = true
            // Blocks any http subresource on the https login pages.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.userAgentString = ScreenSdk.INSTANCE.getCustomUserAgent()

            webViewClient = object : WebViewClient() {
                // Certificate errors are only ignored in the staging environment
                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // Outside ApiEnvironment.STG the default WebViewClient handling runs, which
                    // cancels the load.
                    if (platform.apiEnvironment == ApiEnvironment.STG) {
                        handler?.proceed()
                    } else {
                        super.onReceivedSslError(view, handler, error)
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val returnUrl = request?.url?.toString()
                    returnUrl?.let { url ->
                        val uri = Uri.parse(url)
                        // For example, a query of access_token=abc&x=1 matches, but
                        // x=1&access_token=abc does not, because the query must start with the
                        // parameter name.
                        if (uri.scheme == "https" &&
                            uri.host == "${mobileWebPrefix}web.screen.valvilio.co.jp" &&
                            uri.path == "/app" &&
                            uri.encodedQuery?.startsWith("access_token") == true
                        ) {
                            val sanitizer = UrlQuerySanitizer().apply {
                                // Without this flag the sanitizer drops parameters it has not
                                // registered, including access_token.
                                allowUnregisteredParamaters = true
                                parseUrl(url)
                            }
                            // A matching URL whose access_token has no value still returns
                            // RESULT_OK, with an empty string as the token.
                            val token = sanitizer.getValue("access_token") ?: ""
                            val data = Intent().apply {
                                putExtra("access_token", token)
                            }
                            setResult(RESULT_OK, data)
                            finish()
                        }
                        // Any non-null URL returns false, matched or not, so the WebView keeps
                        // handling the navigation itself.
                        return false
                    }
                    // Only reached when the request or its URL is null.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        if (isComposeEnabled(context = this)) {
            setupSpsWebScreen(
                webView = webView,
                loginUrl = loginUrl
            )
        } else {
            setContentView(webView)

            // Loads the page each time the flow holds a non-empty URL.
            loginUrl.observe(activity = this) { url ->
                if (!url.isNullOrEmpty()) {
                    webView.loadUrl(url)
                }
            }
        }

        // Moves back through the WebView history first, and only closes the activity when there is
        // no page to go back to.
        onBackPressedDispatcher.addCallback {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // webView is assigned in onCreate, so it is already set when this runs.
        webView.destroy()
    }

    companion object
}
