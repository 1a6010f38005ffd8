/*
 * Row of the SearchAd table: a null id gets a generated key on insert, and searchContent is stored
 * as converted text.
 */
package jp.co.valvilio.slide.feature.search.data.local.ad

import androidx.room.Entity
import androidx.room.PrimaryKey
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent

@Entity(tableName = "SearchAd")
data class SearchAdEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val searchContent: SearchContent
)
