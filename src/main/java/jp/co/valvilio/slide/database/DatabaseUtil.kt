/*
 * Helpers that close a Room database or end its transaction; each does nothing when given null and
 * prints, rather than rethrows, any exception.
 */
package jp.co.valvilio.slide.database

import androidx.room.RoomDatabase

class DatabaseUtil {
    companion object {

        fun closeDatabase(database: RoomDatabase?) {
            database?.let { db ->
                try {
                    val isOpen = db.isOpen

                    // A database that is already closed is left alone, so a repeated call returns
                    // early.
                    if (!isOpen) {
                        return
                    }

                    db.close()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun endTransaction(database: RoomDatabase?) {
            database?.let { db ->
                try {
                    db.endTransaction()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
