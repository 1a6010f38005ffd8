/*
 * Collects configuration in mutable properties and turns it into a web view. build passes the
 * settings to the constructor of an anonymous SpsWebView subclass, then copies the four page and
 * deeplink callbacks onto it.
 */
package jp.co.valvilio.slide.core.ui.webview

import android.content.Context
import android.net.Uri
import timber.log.Timber

class SpsWebViewBuilder {
    var initialUrl: String? = null
    var dynamicLinkList: List<DynamicLink> = emptyList()
    var simpleBackBehavior: Boolean = false

    var onPageLoaded: ((String, Boolean) -> Unit)? = null
    var onPageStartingToLoad: ((String) -> Unit)? = null
    var onSpsDeeplink: ((Uri) -> Unit)? = null
    var onErrorReceived: ((String) -> Unit)? = null
    /**
     * The default lambda reads logTag only when it runs, so assigning logTag later still changes
     * the tag it logs under.
     */
    var trackEvent: (String) -> Unit = { Timber.tag(logTag).d("custom event: $it") }
    var logTag = "SpsWebView"
    var skipLpCheckOnBack = false
    var deeplinkDispatchers: List<DeeplinkDispatcher> = emptyList()

    fun build(context: Context): SpsWebView {
        val webView = object : SpsWebView(
            context = context,
            initialLpUrl = initialUrl ?: "",
            dynamicLinkList = dynamicLinkList,
            // the simple behaviour is the WebView's own history back
            useHistoryBack = simpleBackBehavior,
            logTag = logTag,
            deeplinkDispatchers = deeplinkDispatchers,
            ignoreLpCheck = skipLpCheckOnBack
        ) {}.apply {
            // Callback references are copied once here, so changing the builder after build does
            // not affect a view already made.
            this.onPageLoaded = this@SpsWebViewBuilder.onPageLoaded
            this.onPageStartingToLoad = this@SpsWebViewBuilder.onPageStartingToLoad
            this.onSpsDeeplink = this@SpsWebViewBuilder.onSpsDeeplink
            this.onErrorReceived = this@SpsWebViewBuilder.onErrorReceived
        }
        return webView
    }
}
