/*
 * Declares the Room operations on the SearchAd table: clear it, insert a batch of ads, and read
 * back every stored row with no ORDER BY.
 */
package jp.co.valvilio.slide.feature.search.data.local.ad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SearchAdDao {

    @Query("DELETE FROM SearchAd")
    suspend fun deleteAll()
    @Insert
    suspend fun insertAll(searchAdList: List<SearchAdEntity>)

    @Query("SELECT * FROM SearchAd")
    suspend fun getAllAds(): List<SearchAdEntity>
}
