/*
 * Saves one SlideAdLocalEntity as an upsert through Room's performBlocking, and the selector sets
 * the role of each instance. Selector 0 is the entry point: it runs a lookup, then starts a second
 * blocking call. That call's block is a new writer with selector 1 or 2, and only those leaf
 * instances act on the connection they receive.
 */
package unnamed

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.SlideAdLocalEntity

class AdLocalEntityWriter(
    val dao: AppDataDao_Impl,
    val entity: SlideAdLocalEntity,
    val selector: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        when (selector) {
            0 -> {
                // Update the stored entity if one with the same id and filter type exists, else insert it
                val query = AdLocalEntityQuery(
                    entity.genericId,
                    entity.adFilterType,
                    0,
                )
                // Only whether the lookup returns non-null matters here; the found entity's
                // contents are not used.
                if ((performBlocking(
                        dao.database,
                        true,
                        false,
                        query
                    ) as SlideAdLocalEntity?) != null
                ) {
                    (performBlocking(
                        dao.database,
                        false,
                        true,
                        AdLocalEntityWriter(
                            dao,
                            entity,
                            1
                        )
                    ) as Number).toInt()
                } else {
                    (performBlocking(
                        dao.database,
                        false,
                        true,
                        AdLocalEntityWriter(
                            dao,
                            entity,
                            2
                        )
                    ) as Number).toLong()
                }
                // The row count from the update and the id from the insert are both dropped, so
                // selector 0 always returns Unit.
                return Unit
            }

            1 -> {
                // Returns the update adapter's result, which the selector 0 caller reads as an
                // Int.
                return dao.localAdUpdateAdapter.handle(
                    connection,
                    entity
                )
            }

            else -> {
                // Reached for selector 2 and for any value other than 0 or 1; the selector 0
                // caller reads the result as a Long.
                return dao.localAdInsertAdapter.insertAndReturnId(
                    connection,
                    entity
                )
            }
        }
    }
}
