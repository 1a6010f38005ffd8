/*
 * Wraps a webViewComponent call as a @Composable () -> Unit object; the url, onCreated callback
 * and modifier are captured once at construction.
 */
package jp.co.valvilio.slide.debug.ui.webview

import android.webkit.WebView

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class WebViewComponentContent(
    private val url: String,
    private val onCreated: (WebView) -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        webViewComponent(
            url = url,
            onCreated = onCreated,
            modifier = modifier
        )
    }
}
