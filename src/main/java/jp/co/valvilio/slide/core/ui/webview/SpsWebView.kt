package jp.co.valvilio.slide.core.ui.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import jp.co.valvilio.slide.core.ui.util.CustomTabsHelper
import jp.co.valvilio.slide.domain.findActivity
import jp.co.valvilio.slide.domain.openUrl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.net.URISyntaxException

/**
 * A singular Android [android.webkit.WebView] for SPS use.
 *
 * @param context Context needed to initialise the webview.
 * @param initialLpUrl The very first URL that this particular WebView is pointing to.
 * @param dynamicLinkList Links that, when followed by the user, are opened outside the WebView in a
 *   custom tab or the browser.
 * @param useHistoryBack A boolean to determine whether WebView back behaviour should navigate
 *   through history (true) or go straight back to LP (false).
 * @param logTag a tag used for logging.
 * @param deeplinkDispatchers A list of deeplinks that this particular WebView cares about.
 * @param ignoreLpCheck A boolean to allow the webview to continue regardless of whether or not the
 *   current URL is considered the LP or not.
 */
abstract class SpsWebView(
    context: Context,
    private val initialLpUrl: String,
    val dynamicLinkList: List<DynamicLink>,
    private val useHistoryBack: Boolean,
    logTag: String,
    val deeplinkDispatchers: List<DeeplinkDispatcher>,
    private val ignoreLpCheck: Boolean,
) : WebView(context) {

    protected open val logTag = "$$logTag"

    /**
     * Kept in step with the WebView on page start, page finish and every navigation check.
     */
    data class State(
        val canGoBack: Boolean = false,
        val canGoForward: Boolean = false,
    )

    private val mutableState = MutableStateFlow(State())

    /** A state flow representing the state of the web view. */
    val state = mutableState.asStateFlow()

    /** Collection of currently used LP URLs. */
    private val lpUrls = mutableSetOf(initialLpUrl)

    /**
     * Lets onPageLoaded fire once per distinct finished URL, so finishing the same URL twice in a
     * row reports only once.
     */
    private var lastLoadedUrl = ""
    /**
     * Set on the first gesture-driven navigation and never cleared; from then on server redirects
     * no longer add LP URLs.
     */
    private var userRedirected = false
    /**
     * True after a gesture-driven navigation, set back to false by a server redirect seen before
     * any gesture.
     */
    private var userInitiated = false

    open var onPageLoaded: ((url: String, userInitiated: Boolean) -> Unit)? = null
    open var onPageStartingToLoad: ((url: String) -> Unit)? = null
    open var onSpsDeeplink: ((uri: Uri) -> Unit)? = null
    open var onErrorReceived: ((url: String) -> Unit)? = null

    init {
        Timber.tag(this.logTag).d("Initialising with LP=$initialLpUrl")
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        settings.apply {
            // Get the Default and append SPS
            val userAgent = userAgentString
            // Appended after the default agent, e.g. " SuperPointScreenApp-<package>/1.2/34"; if
            // package info can't be read, the default agent stays unchanged.
            val spsUserAgent =
                try {
                    @Suppress("DEPRECATION")
                    " SuperPointScreenApp-${context.packageName}/${context.packageManager.getPackageInfo(context.packageName, 0).versionName}/${context.packageManager.getPackageInfo(context.packageName, 0).versionCode}"
                } catch (_: Throwable) {
                    ""
                }
            userAgentString = "$userAgent$spsUserAgent"
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            textZoom = 100
        }
        webChromeClient = WebChromeClient()
        webViewClient = SpsWebViewClient(this)
    }

    /**
     * Unless ignoreLpCheck is set, back is reported unavailable while on any LP URL, so history
     * before the LP can't be reached.
     */
    override fun canGoBack(): Boolean =
        if (ignoreLpCheck) {
            super.canGoBack()
        } else {
            super.canGoBack() && !isLpUrl()
        }

    /**
     * Returns whether the press was consumed; false leaves it to the caller.
     */
    fun handleBackPress(): Boolean =
        if (useHistoryBack) {
            if (canGoBack()) {
                goBack()
                true
            } else {
                false
            }
        } else {
            if (!isLpUrl()) {
                // Always returns to the first LP, even when the LP set also holds redirect
                // targets.
                loadUrl(initialLpUrl)
                true
            } else {
                false
            }
        }

    private fun isLpUrl() = lpUrls.contains(url ?: "")

    private class SpsWebViewClient(val spsWebView: SpsWebView) : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: android.net.http.SslError?,
        ) {
            // The load is cancelled; certificate errors are never proceeded past.
            handler?.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (url != null) {
                // State is refreshed for every non-null URL, while the callback depends on the URL
                // changing.
                updateState(spsWebView)
                if (url != spsWebView.lastLoadedUrl) {
                    spsWebView.onPageLoaded?.invoke(url, spsWebView.userInitiated)
                    spsWebView.lastLoadedUrl = url
                }
            }
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: android.graphics.Bitmap?,
        ) {
            updateState(spsWebView)
            url?.let { spsWebView.onPageStartingToLoad?.invoke(it) }
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Sub-resource failures are ignored; only main-frame errors reach onErrorReceived.
            if (request?.isForMainFrame == true) {
                spsWebView.onErrorReceived?.invoke(request.url.toString())
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (request?.isForMainFrame == true) {
                spsWebView.onErrorReceived?.invoke(request.url.toString())
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val logTag = spsWebView.logTag
            return request?.url?.toString()?.let { clickedUrl ->
                // Firstly check if we're about to go into a deeplink
                val deeplinkDispatcher =
                    spsWebView.deeplinkDispatchers.find {
                        // The first matching dispatcher wins, so an earlier one shadows later ones
                        // with overlapping schemas.
                        clickedUrl.startsWith(it.deeplinkSchema.schema)
                    }
                if (deeplinkDispatcher != null) {
                    deeplinkDispatcher.dispatch(clickedUrl)
                    return true
                }
                if (clickedUrl.startsWith("superpointscreen:")) {
                    // Allow this to continue as an internal deeplink if possible
                    spsWebView.onSpsDeeplink?.invoke(clickedUrl.toUri())
                    // Consumed even when onSpsDeeplink is unset, so this scheme never loads in the
                    // WebView.
                    return true
                } else if (clickedUrl.startsWith("intent://")) {
                    // Invoke through an intent!
                    val intent = try {
                        Intent.parseUri(clickedUrl, Intent.URI_INTENT_SCHEME)
                    } catch (e: URISyntaxException) {
                        return true
                    }
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector makes the intent resolve from its data
                    // alone, among browsable activities.
                    intent.component = null
                    intent.selector = null
                    try {
                        ContextCompat.startActivity(spsWebView.context, intent, null)
                        return true
                    } catch (e: Exception) {
                        // No activity could handle it; web URLs fall back to the browser
                        if (intent.scheme == "http" || intent.scheme == "https") {
                            spsWebView.context.openUrl(intent.dataString)
                            return true
                        }
                    }
                }

                val webView = spsWebView
                // Only redirects made before any user gesture extend the LP set.
                if (request.isRedirect && !request.hasGesture()) {
                    if (!webView.userRedirected) {
                        // This is a server initiated redirect to the LP; We should add this URL
                        // to the list of acceptable LP.
                        Timber
                            .tag(logTag)
                            .d("Detected server redirect for LP. Now adding $clickedUrl to LP set.")
                        webView.lpUrls.add(clickedUrl)
                        webView.userInitiated = false
                    }
                }
                if (request.hasGesture()) {
                    Timber.tag(logTag).d("Detected user driven redirect.")
                    webView.userInitiated = true
                    webView.userRedirected = true
                }
                updateState(spsWebView)
                // Dynamic links apply only to gesture-driven navigations; a match opens the URL
                // outside and cancels the load, no match lets the WebView load it.
                if (request.hasGesture()) {
                    spsWebView.dynamicLinkList.find { link ->
                        when (link.type) {
                            // The whole URL must match the pattern.
                            DynamicLink.DynamicLinkMatchType.MATCH -> Regex(link.value).matches(clickedUrl)
                            DynamicLink.DynamicLinkMatchType.START_WITH -> clickedUrl.startsWith(link.value)
                            DynamicLink.DynamicLinkMatchType.ENDS_WITH -> clickedUrl.endsWith(link.value)
                            else -> false
                        }
                    }?.let {
                        // If no activity is found, nothing opens, yet the load is still cancelled.
                        spsWebView.context.findActivity()?.apply {
                            val packageName: String? = CustomTabsHelper.getPackageNameToUse(this)
                            if (packageName != null) {
                                CustomTabsIntent.Builder().build().also { it.intent.setPackage(packageName) }
                                    .launchUrl(this, clickedUrl.toUri())
                            } else {
                                this.openUrl(clickedUrl)
                            }
                        }
                        true
                    } ?: false
                } else {
                    false
                }
            } ?: false
        }
    }

    companion object {
        /**
         * Goes through the canGoBack override, so the exposed state follows the same LP rule.
         */
        private fun updateState(view: SpsWebView) {
            with(view) {
                mutableState.update {
                    it.copy(
                        canGoBack = canGoBack(),
                        canGoForward = canGoForward()
                    )
                }
            }
        }
    }
}
