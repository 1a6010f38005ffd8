package com.valvilio.gap.ads.mission_core.background

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardDeepLinkActivity
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.ui.claim.IchibaUrlHandler

internal class IchibaDeeplinkClient(
    private val shopCode: String,
    private val itemId: String,
    private val callback: IchibaUrlHandler,
) : WebViewClient() {

    /**
     * Set only in the item-host branch, after the callback and the idling decrement. It gates
     * onPageFinished and onReceivedError, but not later matches in shouldOverrideUrlLoading.
     */
    private var deeplinkSent: Boolean = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Until a deeplink is sent, every page finish reports the finished URL with an empty
        // deeplink. A null url becomes an empty string.
        if (!deeplinkSent) {
            RewardSdkLog.d("Page loaded finish. Unable to form deeplink URL. Returning url [$url]")
            callback.invoke(
                RakutenRewardDeepLinkActivity.IchibaUrl("", url ?: ""),
            )
            EspressoIdlingResource.decrement()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame != true || deeplinkSent) return
        RewardSdkLog.w("Load RPP error. Unable to form deeplink URL.")
        // Only a main-frame error before a deeplink is sent is reported. Both fields of the result are empty.
        callback.invoke(
            RakutenRewardDeepLinkActivity.IchibaUrl("", ""),
        )
        EspressoIdlingResource.decrement()
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        super.onReceivedSslError(view, handler, error)
        // Only logs here; whether to cancel or proceed is left to the superclass handler, and no
        // callback or idling decrement happens.
        RewardSdkLog.w("SSL error. Unable to form deeplink URL.")
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        RewardDebugLog.log("RakutenRewardDeepLinkService", "shouldOverrideUrlLoading [${request?.url?.toString()}]")

        // Matching uses the URL authority alone. A null request gives an empty authority and falls
        // to false. A matching URL always returns true, which blocks its load.
        return when (request?.url?.authority.orEmpty()) {
            "item.shop.example", -> {
                request?.url?.let { uri ->
                    val iasidValue = uri.getQueryParameter("iasid") ?: ""
                    val deeplinkUrl = String.format(
                        "market-app://www.shop.example/item_detail?item_code=%s:%s&iasid=%s",
                        shopCode,
                        itemId,
                        iasidValue,
                    )
                    RewardDebugLog.log("RakutenRewardDeepLinkService", "Found IASID. Returning deeplink URL [$deeplinkUrl]")

                    callback.invoke(
                        RakutenRewardDeepLinkActivity.IchibaUrl(
                            deeplinkUrl,
                            uri.toString(),
                        ),
                    )
                    EspressoIdlingResource.decrement()

                    deeplinkSent = true
                }

                true
            }
            else -> false
        }
    }
}
