/*
 * Contract for view models that expose a web screen's UI state as an observable StateFlow.
 */
package jp.co.valvilio.sps.web.webview

import jp.co.valvilio.sps.web.webview.ui.WebViewUiState
import kotlinx.coroutines.flow.StateFlow

interface IScreenWebViewModel {
    /**
     * A StateFlow always holds a current value, so new collectors get the latest state at once.
     */
    val webViewUiState: StateFlow<WebViewUiState>
}
