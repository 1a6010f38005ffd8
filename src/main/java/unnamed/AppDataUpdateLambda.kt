package unnamed

import androidx.sqlite.SQLiteConnection
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity

class AppDataUpdateLambda(
    val dao: AppDataDao_Impl,
    val entity: SlideUserAccountStatusDataEntity,
    val caseIndex: Int,

    ) : (SQLiteConnection) -> Any? {
    /**
     * Case 0 passes the entity to the account update adapter, and any other index passes it to
     * accountInsertAdapter, both on the caller's connection.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (caseIndex) {
            0 -> dao.accountUpdateAdapter.handle(connection, entity)
            else -> dao.accountInsertAdapter.insertAndReturnId(connection, entity)
        }
    }

}
