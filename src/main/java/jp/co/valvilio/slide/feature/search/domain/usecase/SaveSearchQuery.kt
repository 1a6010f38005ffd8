/*
 * Keeps the search history held by SearchQueryRepository: a query equal to one already stored is
 * deleted and saved again, while a new query is added, dropping the last stored entry first once
 * 100 or more exist.
 */
package jp.co.valvilio.slide.feature.search.domain.usecase

import jp.co.valvilio.slide.feature.search.domain.SearchQueryRepository
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import javax.inject.Inject

class SaveSearchQuery @Inject constructor(
    private val repository: SearchQueryRepository
) {
    suspend fun save(searchQuery: SearchQuery) {
        val searchHistory = repository.getSearchHistory()

        val duplicate  = searchHistory.firstOrNull() { it == searchQuery }
        if (duplicate != null){
            repository.deleteSearchQuery(duplicate)
            repository.saveSearchQuery(duplicate)
        } else {
            // The history is only trimmed when a new query is added: with 100 entries, the last is
            // deleted, so the count stays at 100.
            if (searchHistory.size >= 100) {
                repository.deleteSearchQuery(searchHistory.last())
            }
            repository.saveSearchQuery(searchQuery)
        }
    }

    companion object
}
