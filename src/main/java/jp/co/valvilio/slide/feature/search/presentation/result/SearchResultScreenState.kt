/*
 * Immutable state of the search results screen; unlike the home state, it offers only two engines
 * by default and starts with the result web view hidden.
 */
package jp.co.valvilio.slide.feature.search.presentation.result

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery

data class SearchResultScreenState(
    val showResultWebView: Boolean = false,
    val searchQuery: SearchQuery = SearchQuery(),
    val searchEngineList: List<SearchEngine> = listOf(
        SearchEngine.Okaimono,
        SearchEngine.Travel
    ),
    val selectionTabEnabled: Boolean = true,
    val privacyAgreed: Boolean = false
)
