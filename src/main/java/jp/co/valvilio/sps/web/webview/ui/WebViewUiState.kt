/*
 * Immutable state for the WebView screen. A new state starts with the progress bar shown, loading
 * not ended, and the top bar and share components visible.
 */
package jp.co.valvilio.sps.web.webview.ui

data class WebViewUiState(
    val uiComponents: Set<SlideWebViewComponent> = setOf(
        SlideWebViewComponent.TopBar,
        SlideWebViewComponent.Share
    ),
    val isFavorite: Boolean = false,
    val favoriteCount: Int = 0,
    val hasLoadingEnded: Boolean = false,
    val loadingDoneText: String = "",
    val showProgressBar: Boolean = true,
    val webViewUrl: String = "",
    val points: Int = 0,
    val engaged: Boolean = false,
)
