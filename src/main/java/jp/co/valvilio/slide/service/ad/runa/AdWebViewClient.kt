/*
 * Connects the ad web view to its RunaWebView host. It records each page's start URL on the host,
 * loads the configured script into every finished page, and reports a load failure only when the
 * failing request is that page URL. Requests whose URL starts with the configured
 * viewable-tracking URL get an empty HTML body from this client. Once the host is viewable-ready
 * and in-view debug is off, such a request is replayed off the main thread as a viewable
 * impression. When interaction is enabled, gesture-driven navigations are taken over: they open
 * either an external browser or the app's own web screen, and then a click is recorded.
 */
package jp.co.valvilio.slide.service.ad.runa

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.co.valvilio.slide.common.ads.model.buildSlideAdModel
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.remoteconfig.model.config.LocalAdWebViewData
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.webview.WebViewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the host view as from; WebView callbacks read and write the host's currentUrl, lastRequest
 * and flags, and shouldInterceptRequest runs on a background thread rather than the main thread.
 */
internal class AdWebViewClient(
    val from: RunaWebView,
    val localAdWebViewData: LocalAdWebViewData,
    private val context: Context
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after every finished page load; a null script skips the injection.
        localAdWebViewData.script?.let { scriptUrl ->
            view?.loadUrl(scriptUrl)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Stored so onReceivedError can tell a failure of the page itself from failures of its
        // sub-resources.
        from.currentUrl = url
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Only an error on the page URL itself counts as a load failure; errors on images, scripts
        // or other resources loaded by the page are ignored.
        if (from.currentUrl == request?.url?.toString()) {
            from.onLoadFailure()
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Empty HTML body returned in place of the tracking request, so the page's own request
        // never reaches the network.
        fun emptyWebResponse() =
            WebResourceResponse(
                "text/html",
                "UTF-8",
                "".byteInputStream()
            )

        val url = request?.url?.toString()
        // Matches by prefix, so query strings after the configured tracking URL still match; a
        // null tracking URL or a null request falls through to default handling.
        return if (request != null && localAdWebViewData.viewableTrackingUrl?.let { trackingUrl ->
                url?.startsWith(
                    trackingUrl
                ) == true
            } == true) {
            from.run {
                // Kept even when nothing is sent now, so the host can replay it later when the
                // visible ratio first reaches half.
                lastRequest = request
                // Sent at once only if the viewable state was already reached; impressionSent
                // inside trackViewableImpression keeps it to one send per host.
                if (!inViewDebug && viewableReady.get()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        request.trackViewableImpression(view, this@run)
                    }
                }
                emptyWebResponse()
            }
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when {
            // With interaction off, or a null request, the web view handles the navigation itself.
            localAdWebViewData.interaction && request != null -> {
                val urlString = request.url.toString()
                // Only user-initiated navigations leave the web view; redirects and script
                // navigations without a gesture return false and load in place.
                if (request.hasGesture()) {
                    from.run {
                        if (transitionBrowser) {
                            onBannerClick?.invoke(urlString)
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(urlString)
                                )
                            )
                        } else {
                            onNonTransitionalClick?.invoke(urlString)
                            context.startActivity(
                                WebViewHelper.newIntent(
                                    context,
                                    buildSlideAdModel {
                                        landingPageUrl = urlString
                                    },
                                    "Runa",
                                    "0",
                                    ScreenType.ALL
                                )
                            )
                        }
                        if (isRunaContent) {
                            val originalTrackingInfo =
                                if (trackInfo.isEmpty()) {
                                    urlString
                                } else {
                                    "RUNA_count&$trackInfo"
                                }
                            // fromGesture = true lets trackClick skip recording when the ad has
                            // set its own-click bit through trackFromAd.
                            trackClick(originalTrackingInfo, fromGesture = true)
                        }
                    }
                    // Returning true cancels the web view's own navigation, since the target was
                    // already opened outside it.
                    true
                } else false
            }

            else -> false
        }
    }
}
