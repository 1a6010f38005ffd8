/*
 * Contract for the results screen's user events, covering query submission, link clicks, engine
 * choice, web view history, sharing and navigation away from the screen.
 */
package jp.co.valvilio.slide.feature.search.presentation.result

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine

/**
 * Event handling for the search results screen.
 */
interface SearchResultsEventHandler {
    fun submitSearch(query: String, selectionTabEnabled: Boolean)
    fun onSearchSubmitted(query: String)
    /**
     * The url parameter is nullable, so implementations must handle a click that carries no URL.
     */
    fun onLinkClicked(url: String?)
    fun selectSearchEngine(searchEngine: SearchEngine)
    fun loadUrl(url: String)
    fun showShareDialog(url: String)
    fun navigateBack()
    fun webViewBack()
    fun webViewForward()
    fun navigateToTextEntry()
    fun navigateToSearchHome()
    fun dismissSearch()
}
