package com.valvilio.gap.ads.mission_core.ui.web

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.common.openExternalUrl
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardExternalJumpActivity
import com.valvilio.gap.ads.mission_core.helpers.ResourceHelper
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule

/**
 * View Client to handle redirects and navigation.
 *
 */
@ExcludeJacocoGeneratedReport
open class RewardSDKAdWebViewClient(val tag: String, val context: Context) :
    WebViewClient() {

    /**
     * If the URL is App link, open it outside of SDK.
     */
    fun handleAppLink(url: String) {
        // Only urls starting with one of the registered app link prefixes are opened externally
        RewardSDKAdModule.getAppLinkUrls().takeIf { it.isNotEmpty() }?.let { domainPrefixes ->
            if (domainPrefixes.find { url.startsWith(it) } != null) {
                // UnsupportedUrlHandler is passed as the failure callback; it only logs this url.
                context.openExternalUrl(
                    url,
                    UnsupportedUrlHandler(
                        this,
                        url
                    )
                )
            }
        }
    }

    /**
     * Try to handle the url as deep link/app links.
     */
    fun tryExternalJump(url: String): Boolean {
        // If the url uses an external jump scheme, open it via RakutenRewardExternalJumpActivity.
        return if (RakutenRewardExternalJumpActivity.isExternalJumpScheme(url)) {
            // startActivity can throw, for example when no activity matches; the failure is logged
            // and false lets the caller try app links and the mini browser.
            try {
                context.startActivity(
                    RakutenRewardExternalJumpActivity.newIntent(context, url)
                )
                true
            } catch (e: Exception) {
                RewardDebugLog.error(tag, "Unable to launch ExternalJumpActivity [$url]")
                false
            }
        } else false
    }

    /** Called when a page is finished. It will be logged */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        RewardDebugLog.debug(tag, "Page Finished: $url")
    }


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // The event name carries this client's tag, so failures from different WebViews can be
        // told apart.
        SdkModuleApi.sendWebError(
            "error-web-$tag",
            error,
            request
        )
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        SdkModuleApi.sendWebHttpError(
            "error-web-$tag",
            errorResponse,
            request
        )
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The default implementation cancels the load; the SSL error is reported after that.
        super.onReceivedSslError(view, handler, error)
        SdkModuleApi.sendWebSslError(
            "error-web-$tag",
            error,
            view
        )
    }

    /**
     * Handles GET requests as external jumps, app links or mini browser targets.
     * Returns false to let the WebView load the url itself.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        RewardDebugLog.debug(tag, "shouldOverrideUrlLoading [${request?.url?.toString()}]")
        // Only GET requests are intercepted; a null request or any other method returns false, so
        // the WebView loads it itself.
        return request?.let {
            if (it.method == "GET") {
                val url = it.url.toString()

                if (!tryExternalJump(url)) {
                    // handleAppLink returns nothing, so the mini browser check runs whether or not
                    // the url was opened externally.
                    handleAppLink(url)

                    // Check normal Browser
                    if (ResourceHelper.isOpenTarget(url)) {
                        UIHelper.openMiniBrowser(context, url)
                    } else {
                        // invalid jump or unknown URL.
                        // return false to display URL on the webview.
                        return false
                    }
                }
                // True stops this WebView from loading a url that was already handed to another
                // activity or the mini browser.
                true
            } else {
                false
            }
        } ?: false
    }
}
