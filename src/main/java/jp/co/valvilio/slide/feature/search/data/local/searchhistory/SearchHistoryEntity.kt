/*
 * Holds one stored search per row, keyed by insertion time, so timestamps must be unique.
 */
package jp.co.valvilio.slide.feature.search.data.local.searchhistory

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SearchHistory")
data class SearchHistoryEntity(
    @PrimaryKey
    val insertionDate: Long,
    val queryText: String,
    val searchEngine: String,
)
