package jp.co.valvilio.slide.feature.search.uiComponent.shared

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import java.net.URISyntaxException

import androidx.fragment.app.FragmentActivity

import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseDynamicLinkInfo
import jp.co.valvilio.slide.domain.findActivity
import jp.co.valvilio.slide.domain.matchesDynamicLink
import jp.co.valvilio.slide.domain.openUrl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

abstract class SearchWebView(
    context: FragmentActivity,
    private val initialLpUrl: String,
    private val dynamicLinkList: List<FirebaseDynamicLinkInfo>,
    private val useHistoryBack: Boolean,
    logTag: String,
) : WebView(context) {
    /**
     * For example, a logTag of "Shop" gives "SPS-Search-Shop-WebView".
     */
    val logTagFull = "SPS-Search-$logTag-WebView"
    /**
     * Becomes true on the first gesture navigation and is never reset here; after that, server
     * redirects no longer join loadedUrls.
     */
    var userRedirected = false
    /**
     * Passed to onPageLoaded as triggeredByUser; set false by a gesture-less server redirect and
     * true by any gesture navigation.
     */
    var lastNavigationUserDriven = false

    data class State(val canGoBack: Boolean = false, val canGoForward: Boolean = false)

    private val mutableState: MutableStateFlow<State> =
        MutableStateFlow(State(false, false))
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Starts holding only initialLpUrl; because it is a set, adding a redirect URL that is already
     * present changes nothing.
     */
    private val loadedUrls = mutableSetOf(initialLpUrl)

    open var onPageLoaded: ((url: String, triggeredByUser: Boolean) -> Unit)? = null
    open var onPageStartingToLoad: ((url: String) -> Unit)? = null

    /**
     * Starts empty, so the first finished page with a non-empty URL always reaches onPageLoaded.
     */
    private var currentUrl: String = ""

    init {
        Timber.tag(logTagFull).d("Initialising with LP=$initialLpUrl")
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        settings.apply {
            // Appends the package name, versionName and versionCode; if the package lookup throws,
            // the agent is left unchanged.
            userAgentString =
                userAgentString + try {
                    " SuperPointScreenApp-${context.packageName}/${
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    }/${
                        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                    }"
                } catch (e: Throwable) {
                    ""
                }
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true // session storage, local storage (data persist after restart)
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            // Keeps page text at 100% regardless of the system font scale.
            textZoom = 100
        }


        webChromeClient = WebChromeClient()

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                url?.let {
                    updateState()
                    // A URL that finishes twice in a row, such as after a reload, is reported only
                    // once.
                    if (url != currentUrl) {
                        onPageLoaded?.invoke(url, lastNavigationUserDriven)
                        currentUrl = url
                    }
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                updateState()
                url?.let { currentUrl ->
                    // Inform that loading of a page has started
                    onPageStartingToLoad?.invoke(currentUrl)
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The load is cancelled; certificate errors are never proceeded past.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.url?.toString()?.let { urlString ->
                    if (urlString.contains("superpointscreen:") && view != null) {
                        view.context?.findActivity()
                            ?.let { activity ->
                                activity.startActivity(
                                    DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(activity, Uri.parse(urlString))
                                )
                                return true
                            }
                    }

                    // A URL that cannot be parsed returns false, so the WebView tries to load it
                    // itself.
                    if (urlString.contains("intent://")) {
                        val intent = try {
                            Intent.parseUri(
                                urlString,
                                Intent.URI_INTENT_SCHEME
                            )
                        } catch (e: URISyntaxException) {
                            return false
                        }
                        // Adding the browsable category and clearing the component and selector
                        // makes the intent resolve through intent filters rather than go to a
                        // component named in the URL.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        try {
                            context.startActivity(intent, null)
                            return true
                        } catch (e: Exception) {
                            // If no activity handles the intent, only http(s) targets are opened
                            // via openUrl; other schemes fall through to the checks below.
                            if (intent.scheme == "http" || intent.scheme == "https") {
                                context.openUrl(intent.dataString)
                                return true
                            }
                        }
                    }

                    // Example: the landing page redirects on the server to /top with no tap, so
                    // /top is added and canGoBack stays false there.
                    if (request.isRedirect && !request.hasGesture() && !userRedirected) {
                        Timber.tag(logTagFull)
                            .d("Detected server redirect for LP. Now adding $urlString to LP set.")
                        loadedUrls.add(urlString)
                        // Server redirect → not user-driven
                        lastNavigationUserDriven = false
                    }
                    if (request.hasGesture()) {
                        Timber.tag(logTagFull)
                            .d("Detected user driven redirect.")
                        // User gesture navigation → mark as user-driven
                        lastNavigationUserDriven = true
                        userRedirected = true
                    }
                    // Update back/forward state
                    updateState()

                    // A dynamic link reached without a gesture is not intercepted and loads inside
                    // this view.
                    if (request.hasGesture() && dynamicLinkList.matchesDynamicLink(urlString)) {
                        // Dynamic links are supposed to be handled only when it's user triggered
                        context.findActivity()?.openUrl(urlString)
                        return true
                    }
                }
                // By default, all URLs are allowed
                return false
            }
        }
    }

    /**
     * Even when history exists, this returns false while a landing-page URL is shown, so back
     * navigation leaves the screen instead of stepping into redirect history.
     */
    final override fun canGoBack(): Boolean = super.canGoBack() && !isLoadedUrl

    /**
     * Uses the overridden canGoBack, so the published state also treats landing-page URLs as
     * having no back history.
     */
    private fun updateState() {
        mutableState.update {
            State(canGoBack(), canGoForward())
        }
    }

    // True while showing the LP or a page it was server-redirected to
    private val isLoadedUrl: Boolean
        get() = loadedUrls.contains(this.url ?: "")

    /**
     * @return True if webView was able to go back (either by loading a back page or loading LP).
     */
    fun goBackOrLoadLp(): Boolean {
        // In history mode, back steps through history; otherwise any non-landing page jumps
        // straight to the landing page. For example, a page two links deep returns to the landing
        // page in one call.
        if (useHistoryBack) {
            if (canGoBack()) {
                goBack()
            } else {
                return false
            }
        } else {
            if (isLoadedUrl) {
                return false
            }
            loadUrl(initialLpUrl)
        }
        return true
    }
}
