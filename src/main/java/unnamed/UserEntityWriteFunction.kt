package unnamed

import androidx.sqlite.SQLiteConnection

import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.UserEntity

/**
 * taskId 0 runs userUpdateAdapter, and any other id runs userInsertAdapter, both with the
 * given user.
 */
class UserEntityWriteFunction(
    val dao: AppDataDao_Impl,
    val user: UserEntity,
    val taskId: Int
) : Function1<SQLiteConnection, Any?> {

    /**
     * Uses the connection it is given and returns the adapter result unchanged.
     */
    override operator fun invoke(connection: SQLiteConnection): Any? {
        when (taskId) {
            0 -> {
                return dao.userUpdateAdapter.handle(connection, user)
            }
            else -> {
                return dao.userInsertAdapter.insertAndReturnId(connection, user)
            }
         }
    }
}
