/*
 * Opens a deep link's redirect target in a WebView and waits for navigation to the item-page host.
 * When that happens, it builds an app link from the shop code, item id and `iasid`, passes it to a
 * callback, and closes. `newIntent` stores the callback in a companion field that every instance
 * shares, so `newIntent` has to be called before the activity starts. `onDestroy` clears that
 * field only if it still holds the callback this instance captured. An Espresso idling count is
 * raised in `onCreate` and lowered exactly once, either on interception or at destroy.
 */
package com.valvilio.gap.ads.mission_core.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.activity.viewmodel.DeepLinkViewModel
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport

@ExcludeJacocoGeneratedReport
internal class RakutenRewardDeepLinkActivity: Activity() {
    private lateinit var viewModel: DeepLinkViewModel
    /**
     * This flag keeps the decrement to one, even though both the intercepting client and
     * `onDestroy` call `releaseIdling`.
     */
    private var idlingPending = false
    private var ownCallback: ((IchibaUrl) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Marks the app busy for Espresso. The matching decrement happens when an item-page load
        // is intercepted, or at destroy if that never happened.
        EspressoIdlingResource.increment()
        idlingPending = true
        // The callback is captured now so that `onDestroy` clears the shared field only when no
        // later `newIntent` call has replaced it.
        ownCallback = ichibaUrlCallback
        setContentView(R.layout.rakutenreward_core_deeplink_activity)

        val webView = findViewById<WebView>(R.id.rakutenreward_webview)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            textZoom = 100
        }

        viewModel = DeepLinkViewModel()
        val deeplinkUrl = intent.getStringExtra(EXTRA_KEY_ICHIBA_DEEPLINK)
        // The result is invalid when the extra is missing, has no "://", or has an empty shop
        // code, item id or redirect part. In that case the screen finishes without loading
        // anything.
        val deviceInfo = viewModel.getIchibaDeepLinkInfo(deeplinkUrl)
        if (deviceInfo.valid) {
            webView.webViewClient = DeepLinkWebViewClient(
                deviceInfo.shopCode,
                deviceInfo.itemId
            )
            // Only the text after "://" is loaded. Later navigations go through
            // `DeepLinkWebViewClient`.
            webView.loadUrl(deviceInfo.redirectUrl)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseIdling()
        // The callback lives in the companion, so this screen's callback is dropped here to
        // release whatever it captures.
        if (ichibaUrlCallback === ownCallback) {
            ichibaUrlCallback = null
        }
    }

    private fun releaseIdling() {
        if (idlingPending) {
            idlingPending = false
            EspressoIdlingResource.decrement()
        }
    }

    @ExcludeJacocoGeneratedReport
    inner class DeepLinkWebViewClient(
        private val shopCode: String,
        private val itemId: String
    ): WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            val url = request?.url?.toString()
            RewardDebugLog.debug("RakutenRewardDeepLink", "shouldOverrideUrlLoading [${url}]")

            // The authority must match the item host exactly. Every other navigation returns
            // false, so the WebView loads it normally.
            if (uri != null && uri.authority == "item.market.example") {
                // A missing `iasid` parameter leaves the last query value empty instead of
                // skipping the call.
                val iasId = uri.getQueryParameter("iasid") ?: ""
                val deeplinkUrl = String.format(URL_TEMPLATE_DEEP_LINK_ICHIBA_ITEM_PAGE, shopCode, itemId, iasId)

                ichibaUrlCallback?.invoke(IchibaUrl(deeplinkUrl, uri.toString()))
                finish()
                // The count is released here, so the later call from `onDestroy` does nothing.
                releaseIdling()
                return true
            }
            return false
        }
    }

    @ExcludeJacocoGeneratedReport
    companion object {
        private const val EXTRA_KEY_ICHIBA_DEEPLINK = "ichiba_deeplink"
        private const val URL_TEMPLATE_DEEP_LINK_ICHIBA_ITEM_PAGE =
            "market-app://www.market.example/item_detail?item_code=%s:%s&iasid=%s"

        /**
         * There is one slot for all instances. Each `newIntent` call overwrites it, and an
         * instance launched another way uses whatever is stored, possibly null.
         */
        private var ichibaUrlCallback: ((IchibaUrl) -> Unit)? = null

        @JvmStatic
        fun newIntent(context: Context, url: String, callback: (IchibaUrl) -> Unit): Intent {
            ichibaUrlCallback = callback

            return Intent(context, RakutenRewardDeepLinkActivity::class.java).apply {
                putExtra(EXTRA_KEY_ICHIBA_DEEPLINK, url)
            }
        }

        @JvmStatic
        fun isIchibaDeepLinkScheme(url: String): Boolean {
            // This checks the prefix only and does not validate the rest of the string.
            return url.startsWith("rpp-")
        }
    }

    @ExcludeJacocoGeneratedReport
    data class IchibaUrl(val deeplinkUrl: String, val itemPageUrl: String)
}
