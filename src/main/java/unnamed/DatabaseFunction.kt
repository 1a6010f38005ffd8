/*
 * Wraps a RoomDatabase as a one-argument function whose action is chosen by the opcode fixed at
 * construction. The argument must have the type that branch casts to, or the call throws
 * ClassCastException.
 */
package unnamed

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseFunction(@JvmField val database: RoomDatabase, @JvmField val opcode: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {

        val database = this.database

        // Any opcode other than 0 or 1 takes the last branch.
        when (this.opcode) {

            0 -> {

                p1 as SupportSQLiteDatabase

                // The transaction is ended on the helper's writable database, not on p1, which is
                // only type-checked; the tracker call runs only when k() returns false.
                database.openHelper.writableDatabase.endTransaction()

                if (!database.k()) {

                    val invalidationTracker: InvalidationTracker = database.invalidationTracker

                    invalidationTracker.c.e(invalidationTracker.g, invalidationTracker.h)
                }

                return Unit
            }

            1 -> {

                val configuration = p1 as DatabaseConfiguration

                return database.g(configuration)
            }

            else -> {

                p1 as SupportSQLiteDatabase

                database.l()

                return Unit
            }
        }
    }
}
