/*
 * Upserts a local filler row through Room connection callbacks. Type 0 looks up the ad id, then
 * runs a new blocking write with type 1, which updates the row, or type 2, which inserts it. Each
 * of those branches receives the connection and calls the DAO's matching adapter.
 */
package unnamed

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.SlideAdLocalFillerEntity

class AppDataDaoTransaction(
    val dao: AppDataDao_Impl,
    val localFillerEntity: SlideAdLocalFillerEntity,
    val type: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        when (type) {
            0 -> {
                // Updates the stored filler for this ad id, or inserts it when there is none
                if (dao.findLocalFiller(localFillerEntity.adId) != null) {
                    (performBlocking(dao.database, false, true, AppDataDaoTransaction(dao, localFillerEntity, 1)) as Number).toInt()
                } else {
                    (performBlocking(dao.database, false, true, AppDataDaoTransaction(dao, localFillerEntity, 2)) as Number).toLong()
                }
                // The row count or new row id from the nested write is converted but discarded,
                // and type 0 returns Unit in every case.
                return Unit
            }
            1 -> {
                // The result is the adapter's return value, which the type 0 branch reads as a
                // Number.
                return dao.localFillerUpdateAdapter.handle(connection, localFillerEntity)
            }
            else -> {
                return dao.localFillerInsertAdapter.insertAndReturnId(connection, localFillerEntity)
            }
        }
    }
}
