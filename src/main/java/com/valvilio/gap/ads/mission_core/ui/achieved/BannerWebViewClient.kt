/*
 * Drives an ad banner's WebView. On success it shows the page; on a load or SSL error it hides the
 * WebView and makes the banner show its controls and header at once. HTTP errors are only logged.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.app.Activity
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKAdWebViewClient

internal class BannerWebViewClient(
    private val banner: AbstractAdBanner,
    tag: String,
    context: Activity
): RewardSDKAdWebViewClient(tag, context) {
    /**
     * Set by onReceivedError and onReceivedSslError and never reset, so one failure keeps the
     * WebView hidden for later page loads on this client.
     */
    private var hasError = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!hasError) {
            view?.visibility = View.VISIBLE
        }
        // The header is revealed two seconds later on the main thread even after an error, so
        // revealHeader can be called a second time.
        Handler(Looper.getMainLooper()).postDelayed({ banner.revealHeader() }, 2000L)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val msg =
            "onReceivedError: code [${error?.errorCode}], desc [${error?.description}], failing url [${request?.url}]"
        RewardDebugLog.warn(tag, msg)
        hasError = true
        view?.visibility = View.GONE
        banner.showControls()
        banner.revealHeader()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        val msg =
            "onReceivedHttpError: code [${errorResponse?.statusCode}], failing url [${request?.url}]"
        RewardDebugLog.warn(tag, msg)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val msg =
            "onReceivedSslError: primary error code [${error?.primaryError}], failing url [${error?.url}]"
        RewardDebugLog.warn(tag, msg)
        // The load is cancelled on an SSL error instead of being allowed to proceed.
        handler?.cancel()
        hasError = true
        view?.visibility = View.GONE
        banner.showControls()
        banner.revealHeader()
    }
}
