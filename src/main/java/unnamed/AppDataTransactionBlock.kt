package unnamed

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.SlideAdEntity

class AppDataTransactionBlock(
    @JvmField val dao: AppDataDao_Impl,
    @JvmField val entity: SlideAdEntity,
    @JvmField val index: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        // Index 0 copies each stored row's filter type onto entity and writes entity through
        // an index-1 block in its own transaction. Index 1 updates entity on the given connection.
        return when (index) {
            0 -> {
                for (stored in dao.getAdsById(entity.adId)) {
                    entity.adFilterType = stored.adFilterType
                    (performBlocking(
                        dao.database,
                        false,
                        true,
                        AppDataTransactionBlock(dao, entity, 1)
                    ) as Number).toInt()
                }
                // If no stored row has this adId, nothing is written.
                Unit
            }
            else -> dao.adUpdateAdapter.handle(connection, entity)
        }
    }
}
