/*
 * Closed set of one-off commands the results screen reacts to: two carry a URL, and the rest are
 * payload-free singletons for web view history, navigation, dismissal and error or privacy popups.
 */
package jp.co.valvilio.slide.feature.search.presentation.result

/**
 * Being sealed, a when over these cases can be exhaustive, so adding a case makes every such when
 * handle it.
 */
sealed interface SearchResultAction {
    data class ShowShareDialog(val url: String) : SearchResultAction
    data class LoadUrl(val url: String) : SearchResultAction
    object WebViewBack : SearchResultAction
    object WebViewForward : SearchResultAction
    object NavigateBack : SearchResultAction
    object NavigateToTextEntry : SearchResultAction
    object NavigateToSearchHome : SearchResultAction
    object DismissSearch : SearchResultAction
    object ShowNetworkError : SearchResultAction
    data object ShowPrivacyManagementPopup : SearchResultAction
}
