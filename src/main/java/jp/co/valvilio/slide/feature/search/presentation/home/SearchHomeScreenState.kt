/*
 * Immutable snapshot of the search home screen whose defaults make a new instance start loading,
 * with no content, a plain background, an empty query and three engines offered.
 */
package jp.co.valvilio.slide.feature.search.presentation.home

import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseDynamicLinkInfo
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery

/**
 * Being a data class, changes go through copy() with only the altered fields, so every other
 * default stays in place; infoSeekUrl stays null until a value is supplied.
 */
data class SearchHomeScreenState(
    val isLoading: Boolean = true,
    val searchContentList: List<SearchContent> = emptyList(),
    val backgroundMode: SearchBackgroundMode = SearchBackgroundMode.PlainBackground,
    val searchQuery: SearchQuery = SearchQuery(),
    val searchEngineList: List<SearchEngine> = listOf(
        SearchEngine.Web,
        SearchEngine.Okaimono,
        SearchEngine.Travel
    ),
    val infoSeekUrl: String? = null,
    val dynamicLinkList: List<FirebaseDynamicLinkInfo> = emptyList(),
    val selectionTabEnabled: Boolean = true,
    val privacyAgreed: Boolean = false
)
