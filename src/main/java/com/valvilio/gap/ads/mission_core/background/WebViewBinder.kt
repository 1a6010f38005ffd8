/*
 * Base binder that owns one WebView made from the bound service's context, so that subclasses can
 * drive page loads and read results through it.
 */
package com.valvilio.gap.ads.mission_core.background

import android.app.Service
import android.os.Binder
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

internal abstract class WebViewBinder(context: Service) : Binder() {
    /**
     * Built once, when the binder is constructed. This view accepts third-party cookies, has DOM
     * storage and JavaScript on, and never loads HTTP content into an HTTPS page.
     */
    val webView = WebView(context).apply {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }
}
