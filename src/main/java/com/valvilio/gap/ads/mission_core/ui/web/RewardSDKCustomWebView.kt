package com.valvilio.gap.ads.mission_core.ui.web

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import kotlin.jvm.JvmOverloads

/**
 * WebView for SDK. Custom view for SDK, with own setting and restrictions.
 *
 */
internal class RewardSDKCustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WebView(
    context.applicationContext, attrs, defStyleAttr, defStyleRes
) {
    /**
     * The view is built on the application context, so it does not hold the Activity that shows
     * it.
     */
    init {
        // Transparent background
        setBackgroundColor(Color.TRANSPARENT)
        // Third-party cookies are accepted for this view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        settings.javaScriptEnabled = true
        // Compatibility mode lets some insecure subresources load on secure pages.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Lock textZoom to 100 so webview will not influence by font size setting.
        settings.textZoom = 100
    }
}
