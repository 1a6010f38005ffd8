/*
 * Routes link taps from the terms WebView. A URL that contains the close marker hands control back
 * to the activity's proceedAfterTerms, and any other URL is passed to an external ACTION_VIEW
 * intent. The page-lifecycle and request-interception overrides only delegate to WebViewClient's
 * defaults.
 */
package jp.co.valvilio.slide.onboarding

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

internal class TermsWebViewClient(private val activity: TermsWebViewActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        // The marker may appear anywhere in the URL; a null URL takes the external-intent branch.
        if (url?.contains("spsaction://term_of_agreement_close_webview") == true) {
            activity.proceedAfterTerms()
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        }
        // Returning true on every path stops the WebView from loading any navigation itself.
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }
}
