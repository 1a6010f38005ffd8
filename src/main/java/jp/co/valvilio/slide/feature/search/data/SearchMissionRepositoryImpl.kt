/*
 * Stores search queries as mission entities through SearchMissionDao and finds them again. A
 * SearchQuery is turned into an entity whose engine is kept as the enum name, and the name is
 * turned back into an enum on lookup. An entity is identified for deletion by its insertion
 * timestamp in milliseconds.
 */
package jp.co.valvilio.slide.feature.search.data

import jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionDao
import jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionEntity
import jp.co.valvilio.slide.feature.search.domain.SearchMissionRepository
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchMissionRepositoryImpl(
    private val searchMissionDao: SearchMissionDao
): SearchMissionRepository {
    override suspend fun findMissionQuery(queryText: String): SearchQuery? {
        return withContext(Dispatchers.IO) {
            val searchMissionEntity = searchMissionDao.findByQueryText(queryText)

            // Returns null when no entity matches queryText.
            searchMissionEntity?.let {
                // SearchEngine.valueOf throws IllegalArgumentException if the stored name matches
                // no constant.
                SearchQuery(
                    searchKeywordText = it.queryText,
                    selectedSearchEngine = SearchEngine.valueOf(it.searchEngine) ,
                )
            }
        }
    }

    override suspend fun deleteMissionById(insertionDate: Long) {
        withContext(Dispatchers.IO) {
            searchMissionDao.deleteByInsertionDate(insertionDate)
        }
    }

    override suspend fun saveMission(searchQueryMission: SearchQuery) {
        // insertionDate is the wall-clock millis at save time, which is the value
        // deleteMissionById expects.
        val searchMissionEntity = SearchMissionEntity(
            insertionDate = System.currentTimeMillis(),
            queryText = searchQueryMission.searchKeywordText,
            searchEngine = searchQueryMission.selectedSearchEngine.name,
        )
        // The insert runs in the caller's context, unlike the other two methods, which switch to
        // IO.
        searchMissionDao.insert(searchMissionEntity)
    }

}
