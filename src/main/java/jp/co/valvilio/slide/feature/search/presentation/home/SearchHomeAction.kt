/*
 * Models the one-off actions the search home screen asks its host to perform: dismissing search,
 * loading a URL with headers, navigating, or showing a popup or an error.
 */
package jp.co.valvilio.slide.feature.search.presentation.home

import jp.co.valvilio.slide.feature.search.navigation.ResultMode

sealed interface SearchHomeAction {
    data object DismissSearch : SearchHomeAction

    data class LoadUrl(
        val url: String,
        val headers: Map<String, String>
    ) : SearchHomeAction

    /**
     * searchResultMode is fixed to WebView outside the constructor, so equals, hashCode and
     * toString are written by hand to include it.
     */
    class NavigateToResult(val webUrl: String) : SearchHomeAction {
        val searchResultMode: ResultMode = ResultMode.WebView
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToResult) return false
            return webUrl == other.webUrl && searchResultMode == other.searchResultMode
        }
        override fun hashCode(): Int = 31 * webUrl.hashCode() + searchResultMode.hashCode()
        override fun toString(): String = "NavigateToResult(webUrl=$webUrl, searchResultMode=$searchResultMode)"
    }

    data object NavigateToTextEntry : SearchHomeAction

    data class NavigateToDisclaimer(
        val disclaimerLpUrl: String,
    ) : SearchHomeAction

    data object ShowPrivacyManagementPopup : SearchHomeAction

    data class ShowNetworkError(val exitSearch: Boolean) : SearchHomeAction

    /**
     * A server error always exits search; exitSearch never varies, so every instance equals every
     * other and all share one hash code.
     */
    class ShowServerError : SearchHomeAction {
        val exitSearch: Boolean = true
        override fun equals(other: Any?): Boolean = this === other || other is ShowServerError
        override fun hashCode(): Int = exitSearch.hashCode()
        override fun toString(): String = "ShowServerError(exitSearch=$exitSearch)"
    }
}
