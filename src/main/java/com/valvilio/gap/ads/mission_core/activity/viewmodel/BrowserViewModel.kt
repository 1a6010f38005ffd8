/*
 * Holds stateless helpers for an in-app browser WebView. One helper applies the shared settings.
 * Two classify a URI's scheme so callers can keep it in the WebView or hand it off externally.
 * `specialHandle` rewrites one configured path segment and reloads.
 */
package com.valvilio.gap.ads.mission_core.activity.viewmodel

import android.graphics.Color
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport

internal class BrowserViewModel {

    fun isHttpScheme(scheme: String): Boolean {
        // The comparison is case-sensitive, so "HTTPS" returns false, and `shouldOpenExternal`
        // then treats it as external.
        return scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
    }

    @ExcludeJacocoGeneratedReport
    fun setWebViewCommon(webView: WebView) {
        // Passing true clears the disk cache as well as the memory cache, so each page this
        // WebView shows starts uncached.
        webView.clearCache(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.settings.apply {
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            textZoom = 100
            domStorageEnabled = true
        }
        webView.setBackgroundColor(Color.WHITE)
    }

    fun shouldOpenExternal(uri: Uri): Boolean {
        val scheme = uri.scheme ?: ""
        // A missing or empty scheme returns false. A scheme such as "mailto" returns true.
        return scheme.isNotEmpty() && !isHttpScheme(scheme)
    }

    /**
     * When [url] contains the path from [R.string.reward_override_url_inter_path], stops loading
     * and loads the URL with that path replaced by [R.string.reward_override_url_actual_path].
     */
    @ExcludeJacocoGeneratedReport
    fun specialHandle(view: WebView?, url: String?): Boolean {
        // A null or empty url, or a null view, returns false so the caller handles the load
        // normally.
        if (url?.isEmpty() != false || view == null) return false

        val context = view.context
        val interPath = context.getString(R.string.reward_override_url_inter_path)
        val actualPath = context.getString(R.string.reward_override_url_actual_path)

        // An empty `interPath` is skipped, since every string contains "" and would always match.
        if (interPath.isNotEmpty() && url.contains(interPath)) {
            view.stopLoading()
            // `replace` swaps every occurrence, and returning true tells the caller the load was
            // taken over.
            view.loadUrl(url.replace(interPath, actualPath))
            return true
        }

        return false
    }
}
