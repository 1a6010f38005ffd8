/*
 * Composable entry point that observes the view model's state and forwards it, with the callbacks,
 * theme and web view hook, unchanged to the stateless content composable.
 */
package jp.co.valvilio.slide.webview.view

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.webview.components.SlideWebViewScreenContent
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel

@Composable
fun SlideWebViewScreen(
    viewModel: SlideWebViewModel,
    onClickListeners: SlideWebViewOnClickListeners,
    themeType: ThemeType,
    onWebViewCreated: (WebView) -> Unit,
) {
    // Collection pauses while the lifecycle is below started, and each new state emitted
    // recomposes the content.
    val webViewState by viewModel.webViewUiState.collectAsStateWithLifecycle()
    SlideWebViewScreenContent(
        webViewUiState = webViewState,
        onClickListeners = onClickListeners,
        themeType = themeType,
        onWebViewCreated = onWebViewCreated,
    )
}
