/*
 * Adapts a WebViewActivity3 into a function that hands each WebView to its setupWebView.
 */
package jp.co.valvilio.slide.webview.view

import android.webkit.WebView

internal class ApplyWebViewFunction(private val receiver: WebViewActivity3) : (WebView) -> Unit {
    override fun invoke(p1: WebView) {
        receiver.setupWebView(p1)
    }
}
