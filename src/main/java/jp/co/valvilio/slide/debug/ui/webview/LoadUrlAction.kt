/*
 * Captures a URL and, when applied to a WebView, asks it to load that URL.
 */
package jp.co.valvilio.slide.debug.ui.webview

import android.webkit.WebView

class LoadUrlAction(
    private val url: String
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        webView.loadUrl(url)
    }

}
