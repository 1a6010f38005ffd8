package jp.co.valvilio.slide.feature.search.domain.tracking

import jp.co.valvilio.slide.feature.search.navigation.ResultMode

enum class SearchPage(val value: String) {
    WebView("webview"),
    Home("home"),
    SearchResults("search-results");
    /**
     * Empty companion lets extension functions be declared on SearchPage itself.
     */
    companion object
}

/**
 * The page a result screen reports: the search results list, or the landing page web view.
 */
fun SearchPage.Companion.fromResultMode(resultMode: ResultMode): SearchPage =
    when (resultMode) {
        ResultMode.Results -> SearchPage.SearchResults
        ResultMode.WebView -> SearchPage.WebView
    }
