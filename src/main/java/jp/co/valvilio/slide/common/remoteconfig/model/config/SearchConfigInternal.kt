/*
 * Immutable search settings with a default on every field, so an instance built without arguments
 * enables search with three engines, refresh interval 5, tutorial on and one suggestion.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine

/**
 * As a data class, copy() can replace single defaults and keep the rest.
 */
data class SearchConfigInternal(
    val isSearchEnabled: Boolean = true,
    val searchEngines: List<SearchEngine> =
            listOf(SearchEngine.Web, SearchEngine.Okaimono, SearchEngine.Travel),
    val refreshMinuteInterval: Int = 5,
    val tutorialEnabled: Boolean = true,
    val urlPrefix: String = "https://websearch.example",
    val disclaimerLpUrl: String = "",
    val searchSuggestionsLimit: Int = 1,
    val infoseekUrl: String? = null,
    val selectionTabEnabled: Boolean = true,
)
