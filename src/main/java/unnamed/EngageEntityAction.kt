/*
 * Runs Room work on a SQLite connection, with key choosing the step: key 0 coordinates the store,
 * key 1 inserts the entity and any other key updates it. Key 0 first runs a read-only query for
 * the entity's genericId and adFilterType, then a write transaction that reenters this class with
 * key 1 or 2.
 */
package unnamed

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity

/**
 * Stores a local engage entity: updates it when one with the same generic id and filter type
 * exists, otherwise inserts it.
 */
class EngageEntityAction(
    val dao: AppDataDao_Impl,
    val entity: SlideAdLocalEngageEntity,
    val key: Int,
): (SQLiteConnection) -> Any{
    override fun invoke(connection: SQLiteConnection): Any {
        when (key) {
            0 -> {
                val genericId = entity.genericId
                val adFilterType = entity.adFilterType
                val db = dao.db
                // Each nested performBlocking call obtains its own connection; the lookup and the
                // later write run as separate calls.
                val firstEngageEntity = performBlocking(
                    /* db = */ db,
                    /* isReadOnly = */ true,
                    /* inTransaction = */ false,
                    AdLocalEntityQuery(genericId, adFilterType, 1)
                ) as SlideAdLocalEngageEntity?
                if (firstEngageEntity != null) {
                    (performBlocking(
                        /* db = */ db,
                        /* isReadOnly = */ false,
                        /* inTransaction = */ true,
                        EngageEntityAction(dao, entity, 2)
                    ) as Number).toInt()
                } else {
                    (performBlocking(
                        /* db = */ db,
                        /* isReadOnly = */ false,
                        /* inTransaction = */ true,
                        EngageEntityAction(dao, entity, 1)
                    ) as Number).toLong()
                }
                // The insert id or update count is converted and then dropped; key 0 always
                // returns Unit.
                return Unit
            }
            1 -> {
                val insertAdapter = dao.localEngageInsertAdapter
                return insertAdapter.insertAndReturnId(connection, entity)
            }
            else -> {
                val updateAdapter = dao.localEngageUpdateAdapter
                // Whatever handle returns is what the key 0 path casts to Number.
                return updateAdapter.handle(connection, entity)
            }
        }
    }
}
