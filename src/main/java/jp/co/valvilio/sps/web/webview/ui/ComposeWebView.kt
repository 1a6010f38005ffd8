package jp.co.valvilio.sps.web.webview.ui

import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valvilio.sps.web.common.ThemeTypeInternal
import jp.co.valvilio.sps.web.webview.IScreenWebViewModel

/**
 * The Compose form of the landing-page screen (used when the use_compose switch is on): the bar
 * shows the components the page state holds, and the web view below is set up by [setupWebView]
 * and loads the page with the SaaS headers.
 */
internal fun setupComposeWebView(
    activity: ComponentActivity,
    viewModel: IScreenWebViewModel,
    extraData: String,
    onClickListeners: SlideWebViewOnClickListeners,
    themeType: ThemeTypeInternal,
    setupWebView: (WebView) -> Unit,
) {
    activity.setContent {
        val state by viewModel.webViewUiState.collectAsState()
        val textColor = if (themeType == ThemeTypeInternal.DARK) Color.White else Color.Black
        Column(Modifier.fillMaxSize()) {
            if (SlideWebViewComponent.TopBar in state.uiComponents) {
                Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = onClickListeners.closeOnClick) { Text("×", color = textColor) }
                    if (SlideWebViewComponent.Points in state.uiComponents) {
                        Text(if (state.hasLoadingEnded) state.loadingDoneText else "${state.points}pt", color = textColor)
                    }
                    if (SlideWebViewComponent.PointAdInfo in state.uiComponents) {
                        TextButton(onClick = onClickListeners.onInfoClick) { Text("i", color = textColor) }
                    }
                    if (SlideWebViewComponent.Favorite in state.uiComponents) {
                        TextButton(onClick = onClickListeners.favoriteOnClick) {
                            Text((if (state.isFavorite) "♥ " else "♡ ") + state.favoriteCount, color = textColor)
                        }
                    }
                    if (SlideWebViewComponent.Share in state.uiComponents) {
                        TextButton(onClick = onClickListeners.shareButtonOnClick) { Text("Share", color = textColor) }
                    }
                }
            }
            AndroidView(
                factory = { context ->
                    WebView(context).also { webView ->
                        setupWebView(webView)
                        webView.loadUrl(state.webViewUrl, mapOf("X-User-Agent" to "SaaS-SDK", "X-SaaS-Data" to extraData))
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
