/*
 * Wraps ScreenWebViewActivity.setupWebView as a one-argument function object bound to a receiver.
 */
package jp.co.valvilio.sps.web.webview

import android.webkit.WebView
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetupWebViewReference(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, ScreenWebViewActivity::class.java, "setupWebView", "setupWebView(Landroid/webkit/WebView;)V", 0
), Function1<WebView, Any?> {
    /**
     * The receiver must be a ScreenWebViewActivity or the cast throws; the result is always Unit.
     */
    override fun invoke(p1: WebView): Any? {
        (this.receiver as ScreenWebViewActivity).setupWebView(p1)
        return Unit
    }
}
