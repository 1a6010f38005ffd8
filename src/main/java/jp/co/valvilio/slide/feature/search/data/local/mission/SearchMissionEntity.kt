/*
 * Row of the SearchMission table; insertionDate is the primary key, so no two missions can share
 * one date value.
 */
package jp.co.valvilio.slide.feature.search.data.local.mission

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SearchMission")
data class SearchMissionEntity(
    @PrimaryKey val insertionDate: Long,
    val queryText: String,
    val searchEngine: String
)
