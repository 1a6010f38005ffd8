package unnamed

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.SlideAdEntity

class AppDataTransactionBlock(
    @JvmField val param1: AppDataDao_Impl,
    @JvmField val param2: SlideAdEntity,
    @JvmField val index: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        // Index 0 copies each stored row's filter type onto param2 and writes param2 through
        // an index-1 block in its own transaction. Index 1 inserts param2 on the given connection.
        return when (index) {
            0 -> {
                for (entity in param1.getAdsById(param2.adId)) {
                    param2.adFilterType = entity.adFilterType
                    (performBlocking(
                        param1.database,
                        false,
                        true,
                        AppDataTransactionBlock(param1, param2, 1)
                    ) as Number).toInt()
                }
                // If no stored row has this adId, nothing is written.
                Unit
            }
            else -> param1.adUpdateAdapter.handle(connection, param2)
        }
    }
}
