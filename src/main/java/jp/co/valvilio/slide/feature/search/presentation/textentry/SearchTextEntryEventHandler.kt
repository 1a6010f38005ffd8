package jp.co.valvilio.slide.feature.search.presentation.textentry

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery

interface SearchTextEntryEventHandler {

    /**
     * Triggered when the user navigates back from the text entry screen.
     */
    fun onNavigateBack()

    /**
     * Triggered when the search text is changed from Text Entry screen.
     */
    fun onQueryChanged(query: String)

    /**
     * Invoked when a search engine is chosen; unlike onSearch, no query text is passed with it.
     */
    fun onSearchEngineSelected(searchEngine: SearchEngine)

    /**
     * Invoked when a search is executed from the text entry screen.
     */
    fun onSearch(query: String, searchEngine: SearchEngine)

    /**
     * Invoked when a suggested search keyword is selected.
     */
    fun onSearchSuggestionSelected(query: String, searchEngine: SearchEngine)

    /**
     * Removes one history entry. Takes a whole SearchQuery rather than separate text and engine,
     * unlike the selection callbacks.
     */
    fun deleteSearchHistoryItem(searchQuery: SearchQuery)

    /**
    * Invoked when the privacy management popup is requested.
    */
    fun onPrivacyPopupRequested()
}
