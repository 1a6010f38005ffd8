/*
 * Pairs a keyword with an engine; the defaults are empty text and Web.
 */
package jp.co.valvilio.slide.feature.search.domain.model

data class SearchQuery(
    val searchKeywordText: String = "",
    val selectedSearchEngine: SearchEngine = SearchEngine.Web
)
