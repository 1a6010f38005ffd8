package jp.co.valvilio.slide.feature.search.presentation.textentry

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery

data class SearchTextEntryScreenState(
    /**
     * Whether the text entry screen should be visible. Always `false`.
     */
    val isTextEntryVisible: Boolean = false,
    val searchQuery: SearchQuery = SearchQuery(),
    val searchHistorySuggestionList: List<String> = emptyList(),
    val searchHistoryList: List<SearchQuery> = emptyList(),
    val searchEngineList: List<SearchEngine> = listOf(SearchEngine.Web, SearchEngine.Okaimono, SearchEngine.Travel),
    val selectionTabEnabled: Boolean = true,
    val privacyAgreed: Boolean = false
) {
    /** A search can be sent once the keyword holds more than blanks. */
    val shouldEnableSearch: Boolean
        get() = searchQuery.searchKeywordText.isNotBlank()
}
