package unnamed

import androidx.sqlite.SQLiteConnection
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity

/**
 * Write step of AppDataDao_Impl.setRakutenLoggedIn (through ReceiverDispatchFunction case 0):
 * kind 0 updates the stored UserRakutenLoggedInEntity row and returns the changed-row count,
 * any other kind inserts it and returns the row id.
 */
class AppDataDaoFunction(
    val dao: AppDataDao_Impl,
    val entity: UserRakutenLoggedInEntity,
    val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        if (kind == 0) dao.rakutenLoggedInUpdateAdapter.handle(connection, entity)
        else dao.rakutenLoggedInInsertAdapter.insertAndReturnId(connection, entity)
}
