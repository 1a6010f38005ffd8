/*
 * Hosts a full-screen WebView for a landing page (LP) and tracks which URLs still count as that
 * LP. The set starts with initialLpUrl and grows with each gesture-free redirect, but only until
 * the first request carrying a user gesture. Back navigation is offered only when the current URL
 * lies outside that set. The state flow publishes back and forward availability at page start, at
 * page finish and at each intercepted request. Subclasses receive page starts and finishes through
 * the two abstract callbacks, along with a flag telling whether the user has navigated.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.results

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseDynamicLinkInfo
import jp.co.valvilio.slide.domain.findActivity
import jp.co.valvilio.slide.domain.matchesDynamicLink
import jp.co.valvilio.slide.domain.openUrl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

@Suppress("ViewConstructor")
internal abstract class SearchResultWebView(
    context: Context,
    val initialLpUrl: String,
    private val dynamicLinkList: List<FirebaseDynamicLinkInfo>
) : WebView(context) {

    /**
     * Snapshot of back and forward availability; both values are false until the first update.
     */
    data class State(
        val canGoBack: Boolean = false,
        val canGoForward: Boolean = false
    )

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Replaces the whole state, and canGoBack resolves to the override, so back reads false
         * while an LP URL is shown.
         */
        private fun SearchResultWebView.updateState() {
            mutableState.update {
                State(
                    this.canGoBack(),
                    this.canGoForward()
                )
            }
        }

        /**
         * Exact string match on the current URL, with null treated as empty; a URL differing only
         * in query or fragment does not match.
         */
        private val SearchResultWebView.isCurrentLp: Boolean
            get() = lpUrls.contains(this.url.orEmpty())
    }

    private val logTag = "SPS-Search-Result-WebView"

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()

    // To keep track of the initial LP and its server redirects
    private val lpUrls = mutableSetOf(initialLpUrl)

    // To keep track of user driven navigation state for URL loading
    private var userDriven: Boolean = false

    // To keep track of user driven navigation reported to onLpLoaded,
    // this is different from user driven as this variable is reset on server redirects
    private var userNavigated: Boolean = false

    /**
     * Example: LP A redirects to B, so both are in the set and this returns false on B even though
     * A is in history; after the user taps through to C, it returns the platform value.
     */
    override fun canGoBack(): Boolean {
        return super.canGoBack() && !this.isCurrentLp
    }

    init {
        Timber.tag(logTag).d("Initialising with LP=$initialLpUrl")
        layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        settings.apply {
            // Appends to the default agent string instead of replacing it.
            userAgentString += " SuperPointScreen"
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            // Pins text zoom at 100 percent.
            textZoom = 100
        }

        this.webChromeClient = WebChromeClient()
        this.webViewClient = object : WebViewClient() {
            // A null URL skips both the state update and the callback.
            override fun onPageFinished(view: WebView?, url: String?) {
                url?.let {
                    this@SearchResultWebView.updateState()
                    // Passes the flag as it stands at finish, so it reflects the last gesture or
                    // LP redirect seen before then.
                    onLpLoaded(it, userNavigated)
                }

                super.onPageFinished(view, url)
            }

            // Unlike onPageFinished, the state is refreshed here even when the URL is null.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                this@SearchResultWebView.updateState()
                url?.let {
                    onLpStarted(it)
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.let {
                    // A request without a URL is left to the WebView to load.
                    val url = it.url?.toString() ?: return false

                    // Server redirects before any user gesture still belong to the LP.
                    if (it.isRedirect && !it.hasGesture()) {
                        // Nothing in this class resets userDriven, so after any gesture, later
                        // gesture-free redirects are no longer added to the LP set.
                        if (!this@SearchResultWebView.userDriven) {
                            Timber.tag(logTag)
                                .d("Detected server redirect for LP. " +
                                    "Now adding $url to LP set.")
                            lpUrls.add(url)
                            userNavigated = false
                        }
                    }

                    // Checked separately from the redirect branch, so a redirect that carries a
                    // gesture sets both flags too.
                    if (it.hasGesture()) {
                        Timber.tag(logTag).d("Detected user driven redirect.")
                        this@SearchResultWebView.userDriven = true
                        userNavigated = true
                    }

                    this@SearchResultWebView.updateState()

                    // Only gesture-driven URLs that match a configured dynamic link are sent to
                    // the activity; true is returned even when no activity is found, so the
                    // WebView never loads them.
                    if (it.hasGesture() && dynamicLinkList.matchesDynamicLink(url)) {
                        context.findActivity()?.let { activity ->
                            activity.openUrl(url)
                        }
                        return true
                    }

                    // False lets the WebView load the URL itself.
                    return false
                }

                return false
            }
        }
    }

    /**
     * Runs after every page with a non-null URL finishes, whether or not it is an LP URL.
     */
    abstract fun onLpLoaded(url: String, userNavigated: Boolean)

    /**
     * Runs at every page start that has a non-null URL.
     */
    abstract fun onLpStarted(url: String)
}
