/*
 * Toggles an ad's favorite flag inside a Room connection block and returns the new flag. It loads
 * the ad matching adRowId and adFilterType, then derives the new flag and the favorite counter. It
 * writes both to every row that getAdsById returns, running each save as its own blocking
 * transaction.
 */
package unnamed

import androidx.room.util.performBlocking
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.SlideAdEntity

class FavoriteToggleFunction(
    val dao: AppDataDao_Impl,
    val adRowId: Long,
    val adFilterType: AdFilterType,
    val favorite: Boolean?,
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        var ad: SlideAdEntity?
        var deltaFavoriteCount: Int
        val favoriteCount: Boolean?
        var newFavorite: Boolean
        var saveTxResult: Int
        val dao: AppDataDao_Impl = dao
        val db: RoomDatabase = dao.__db
        val adRowId: Long = adRowId
        val adFilterType: AdFilterType = adFilterType
        val it: SQLiteConnection = input as SQLiteConnection
        // Any exception while loading is treated as a missing ad, so nothing is written.
        ad = try {
            performBlocking(
                db,
                true,
                false,
                SlideAdEntityLoader(adRowId, adFilterType, 1),
            ) as SlideAdEntity
        } catch (e: Exception) {
            null
        }
        favoriteCount = favorite
        // When favorite is given, the result is its negation; when it is null, the stored flag is
        // flipped. Example: a stored counter of 5 becomes 6 when the new flag is true and 4 when
        // it is false. Every row then gets that same value rather than its own count plus one.
        if (ad != null) {
            if (favoriteCount != null) {
                newFavorite = !favoriteCount
            } else {
                newFavorite = !ad.adStatus.userAction.favorite
            }
            deltaFavoriteCount = if (newFavorite) {
                ad.adStatus.globalCounter.favorite + 1
            } else {
                ad.adStatus.globalCounter.favorite - 1
            }
            val items: List<SlideAdEntity> = dao.getAdsById(adRowId)
            for (item in items) {
                item.adStatus.userAction.favorite = newFavorite
                item.adStatus.globalCounter.favorite = deltaFavoriteCount
                saveTxResult = (
                    performBlocking(
                        db,
                        false,
                        true,
                        AppDataTransactionBlock(dao, item, 1),
                    ) as Number
                ).toInt()
            }
        } else {
            // Without a loaded ad, the result still follows favorite and defaults to false when
            // favorite is null.
            if (favoriteCount != null) {
                newFavorite = !favoriteCount
            } else {
                newFavorite = false
            }
        }
        return newFavorite
    }
}
