/*
 * Writes one logged-in user entity through the DAO on the given connection. Kind 0 returns the
 * update adapter's handle result, and any other kind inserts the entity and returns the new row
 * id.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity

class LoggedInEntityFunction(val dao: AppDataDao_Impl, val entity: UserRakutenLoggedInEntity, val kind: Int) : Function1<Any?, Any?> {
	override fun invoke(argument: Any?): Any? {
		val connection = argument as SQLiteConnection
		return when (kind) {
			0 -> {
				dao.rakutenLoggedInUpdateAdapter.handle(connection, entity)
			}
			else -> {
				dao.rakutenLoggedInInsertAdapter.insertAndReturnId(connection, entity)
			}
		}
	}
}
