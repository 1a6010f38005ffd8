/*
 * Wraps the activity's setupWebView as a function that forwards each WebView passed in.
 */
package jp.co.valvilio.slide.webview

import android.webkit.WebView

internal class SetupWebViewFunction(private val activity: WebViewActivity3) : (WebView) -> Unit {
	override fun invoke(view: WebView) {
		activity.setupWebView(view)
	}
}
