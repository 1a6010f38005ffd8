/*
 * Creates a WebView that fills its parent and hands it to onCreated before returning, so the
 * callback can configure it before the caller receives it.
 */
package jp.co.valvilio.slide.debug.ui.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

class WebViewFactory(
    private val onCreated: (WebView) -> Unit,
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            onCreated(this)
        }
    }
}
