/*
 * Closed set of search text entry screen actions: open a result URL, go back, or show a network
 * error or privacy popup.
 */
package jp.co.valvilio.slide.feature.search.presentation.textentry

import jp.co.valvilio.slide.feature.search.navigation.ResultMode

sealed interface SearchTextEntryAction {
    /**
     * The mode is Results unless the caller passes another.
     */
    data class NavigateToResult(val webUrl: String, val mode: ResultMode = ResultMode.Results) : SearchTextEntryAction

    data object NavigateBack : SearchTextEntryAction
    data object ShowNetworkError : SearchTextEntryAction

    data object ShowPrivacyManagementPopup : SearchTextEntryAction
}
