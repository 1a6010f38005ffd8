/*
 * Contract to look up a mission query by text (nullable result), save one, or delete one by
 * numeric id.
 */
package jp.co.valvilio.slide.feature.search.domain

import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery

interface SearchMissionRepository {
    suspend fun findMissionQuery(queryText: String): SearchQuery?

    suspend fun saveMission(mission: SearchQuery)

    suspend fun deleteMissionById(id: Long)
}
