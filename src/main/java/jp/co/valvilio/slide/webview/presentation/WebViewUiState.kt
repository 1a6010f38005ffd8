/*
 * Immutable screen state that the view model exposes and the web view content renders.
 */
package jp.co.valvilio.slide.webview.presentation

data class WebViewUiState(
    val uiComponents: Set<String> = setOf("top-bar", "close", "share"),
    val isFavorite: Boolean = false,
    val favoriteCount: Int = 0,
    val hasLoadingEnded: Boolean = false,
    val loadingDoneText: String = "",
    val showProgressBar: Boolean = true,
    val webViewUrl: String = ""
)
