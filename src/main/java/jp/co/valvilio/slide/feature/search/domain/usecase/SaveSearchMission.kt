package jp.co.valvilio.slide.feature.search.domain.usecase

import jp.co.valvilio.slide.feature.search.domain.SearchMissionRepository
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import javax.inject.Inject

class SaveSearchMission @Inject constructor(
    private val repository: SearchMissionRepository
) {

    /**
     * Returns true only when a new mission was stored. Keywords differing only in case count as
     * the same mission.
     */
    suspend fun saveIfNew(searchQuery: SearchQuery): Boolean {

            //run the keyword first to lowercase, to validate whether this keyword is already there or not
        val lowerCaseKeyword = searchQuery.searchKeywordText.lowercase()

        if (repository.findMissionQuery(lowerCaseKeyword) != null) return false

        // Stored in lowercase so later lookups with the lowercased keyword find it.
        repository.saveMission(
            searchQuery.copy(searchKeywordText = lowerCaseKeyword)
        )

        return true
    }
}
