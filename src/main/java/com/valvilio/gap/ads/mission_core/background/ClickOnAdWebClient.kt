package com.valvilio.gap.ads.mission_core.background

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.ui.claim.DeepLinkFallbackCallback

internal class ClickOnAdWebClient(
    private val callback: DeepLinkFallbackCallback,
) : WebViewClient() {

    /**
     * Once true, later page-finish, error and URL events no longer call back, although matching
     * URLs are still blocked.
     */
    private var handled = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!handled) {
            RewardSdkLog.d("Page load finished. Unable to get the deeplink URL.")
            RewardDebugLog.log("ClickOnService", "Page load finished: [$url]")

            if (!handled) {
                handled = true
                callback("")
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Errors for any resource, not only the main frame, end the wait with an empty result.
        super.onReceivedError(view, request, error)
        RewardSdkLog.d("Load Click On Ad Error. Unable to get deeplink URL.")

        if (!handled) {
            handled = true
            callback("")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val currentUrl = request?.url?.toString()
        RewardDebugLog.log("ClickOnService", "shouldOverrideUrlLoading [$currentUrl]")

        // Intercept deeplink URL
        return if (currentUrl != null && currentUrl.startsWith("market-app://")) {
            if (!handled) {
                handled = true
                callback(currentUrl)
            }
            true
        } else {
            false
        }
    }
}
