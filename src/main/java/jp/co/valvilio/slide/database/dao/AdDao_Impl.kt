/*
 * Implements AdDao over a Room database. Each method passes Room's performBlocking a
 * DatabaseOperation that carries the ad id and a numeric selector. Both calls block the calling
 * thread until the database work finishes.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import jp.co.valvilio.slide.database.entity.AdDataEntity
import kotlin.reflect.KClass
import unnamed.DatabaseOperation

@Suppress(names = ["FunctionName", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "IncorrectFormatting", "ClassName"])
public class AdDao_Impl(
    __db: RoomDatabase,
) : AdDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    public override fun deleteAd(adId: Long) {
        // Runs as a write (not read-only) inside a transaction.
        performBlocking(__db, false, true, DatabaseOperation(adId, 0))
    }

    public override fun getAdData(adId: Long): AdDataEntity? {
        // Runs read-only without a transaction. The nullable cast lets an absent result come back
        // as null.
        return performBlocking(__db, true, false, DatabaseOperation(adId, 1)) as AdDataEntity?
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
