/*
 * Contract for search history: a Flow of the history list for observers, a one-shot suspend read
 * of that list, and saving or deleting single queries.
 */
package jp.co.valvilio.slide.feature.search.domain

import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import kotlinx.coroutines.flow.Flow

interface SearchQueryRepository {
    fun observeSearchHistory(): Flow<List<SearchQuery>>

    suspend fun saveSearchQuery(searchQuery: SearchQuery)

    suspend fun getSearchHistory(): List<SearchQuery>

    suspend fun deleteSearchQuery(searchQuery: SearchQuery)
}
