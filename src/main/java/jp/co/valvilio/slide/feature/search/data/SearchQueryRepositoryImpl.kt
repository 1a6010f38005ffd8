package jp.co.valvilio.slide.feature.search.data

import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryEntity
import jp.co.valvilio.slide.feature.search.domain.SearchQueryRepository
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Converts between SearchHistoryEntity rows and SearchQuery; the engine is stored as its enum
 * constant name and read back with valueOf.
 */
class SearchQueryRepositoryImpl(
    private val searchHistoryDao: SearchHistoryDao,
) : SearchQueryRepository {
    /**
     * Observes the search history as a flow of lists of [SearchQuery].
     *
     * @return A flow emitting lists of [SearchQuery].
     */
    override fun observeSearchHistory(): Flow<List<SearchQuery>> = searchHistoryDao
        .observeAll()
        .map { entities ->
            entities.map { entity ->
                SearchQuery(
                    searchKeywordText = entity.queryText,
                    selectedSearchEngine = SearchEngine.valueOf(entity.searchEngine),
                )
            }
        }
        .flowOn(Dispatchers.IO)

    /**
     * Saves a search query to the database.
     * The timestamp is set to the current time.
     *
     * @param query The search query to save.
     */
    override suspend fun saveSearchQuery(query: SearchQuery) {
        withContext(Dispatchers.IO) {
            // Every save is stamped with the current wall-clock time in milliseconds; the query
            // itself carries no time.
            val entity =
                SearchHistoryEntity(
                    insertionDate = System.currentTimeMillis(),
                    queryText = query.searchKeywordText,
                    searchEngine = query.selectedSearchEngine.name,
                )
            searchHistoryDao.insert(entity)
        }
    }

    /**
     * Retrieves the entire search history as a list of [SearchQuery].
     *
     * @return A list of [SearchQuery] representing the search history.
     */
    override suspend fun getSearchHistory() =
        withContext(Dispatchers.IO) {
            // valueOf throws IllegalArgumentException for a stored name that matches no
            // SearchEngine constant, so renaming a constant breaks reading rows saved under the
            // old name; the same holds for the observed flow.
            searchHistoryDao.getAll().map { entity ->
                SearchQuery(
                    searchKeywordText = entity.queryText,
                    selectedSearchEngine = SearchEngine.valueOf(entity.searchEngine),
                )
            }
        }

    /**
     * Deletes a search query from the database.
     *
     * @param query The search query to delete.
     */
    override suspend fun deleteSearchQuery(query: SearchQuery) {
        withContext(Dispatchers.IO) {
            // Rows are matched by keyword text and engine; the timestamp plays no part.
            searchHistoryDao.delete(
                query.searchKeywordText,
                query.selectedSearchEngine,
            )
        }
    }
}
