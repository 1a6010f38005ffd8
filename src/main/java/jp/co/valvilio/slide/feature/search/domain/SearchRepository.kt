/*
 * Declares what a search data source must offer: read-only access to the engine list, the search
 * config and a flow of limited history, plus suspend functions that read, add, delete and clear
 * history entries, save engine lists, refresh config and toggle history. Every suspend member must
 * be called from a coroutine, and the history flow can be collected to follow updates.
 */
package jp.co.valvilio.slide.feature.search.domain

import java.util.ArrayList

import jp.co.valvilio.slide.common.remoteconfig.model.config.SearchConfigInternal
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDateTime

internal interface SearchRepository {
    val searchEngineList: List<SearchEngine>
    val limitedSearchHistory: Flow<List<SearchQuery>>
    val searchConfigInternal: SearchConfigInternal

    suspend fun isSearchEnabled(): Boolean
    suspend fun getSearchContents(): List<SearchContent>
    /**
     * Takes a concrete ArrayList rather than List, so callers must build one.
     */
    suspend fun saveSearchEngineList(newList: ArrayList<SearchEngine>)
    suspend fun getSearchHistory(): List<SearchQuery>
    suspend fun getSearchHistoryCount(): Int
    suspend fun getLastSearchTime(): LocalDateTime
    suspend fun addSearchQuery(searchQuery: SearchQuery)
    suspend fun deleteSearchQuery(searchQuery: SearchQuery)
    /**
     * Deletes a single history entry by an Int timestamp, unlike deleteSearchQuery, which takes
     * the query object itself.
     */
    suspend fun deleteSearchHistoryItem(timestamp: Int)
    /**
     * Takes a LocalDateTime cutoff and works on many entries at once, not on a single entry.
     */
    suspend fun deleteHistoryBefore(time: LocalDateTime)
    suspend fun refreshSearchConfig()
    suspend fun clearSearchHistory()
    suspend fun setSearchHistoryEnabled(onOff: Boolean)
}
