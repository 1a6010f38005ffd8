package jp.co.valvilio.sps.web

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.StateFlow

/**
 * The Compose form of the SDK's web screens (used when the use_compose switch is on): the web view
 * fills the screen and loads each non-empty URL the flow brings, like the view-based form.
 */
internal fun ComponentActivity.setupSpsWebScreen(webView: WebView, loginUrl: StateFlow<String?>) {
    setContent { SpsWebScreen(webView, loginUrl, emptyMap()) }
}

/**
 * The home screen's form: every page is loaded with the SaaS headers the view-based form sends.
 */
internal fun setupSpsWebScreen(
    context: Context,
    webView: WebView,
    adRequestData: String,
    resolvedUrl: StateFlow<String?>,
) {
    (context as ComponentActivity).setContent {
        SpsWebScreen(webView, resolvedUrl, mapOf("X-User-Agent" to "SaaS-SDK", "X-SaaS-Data" to adRequestData))
    }
}

@Composable
private fun SpsWebScreen(webView: WebView, urlFlow: StateFlow<String?>, headers: Map<String, String>) {
    val url by urlFlow.collectAsState()
    AndroidView(factory = { webView.apply { (parent as? ViewGroup)?.removeView(this) } }, modifier = Modifier.fillMaxSize())
    LaunchedEffect(url) {
        url?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it, headers) }
    }
}
