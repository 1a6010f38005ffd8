/*
 * Keeps string payloads as rows in one SQLite table and treats them as a queue. add appends a row,
 * take reads a batch from the front, drop deletes rows by id starting at the first row's id, and
 * size counts the rows. Each queue method first calls createTable, which opens the handle lazily,
 * so no call order is needed; closeConnection only resets the handle so the next call reopens it.
 * If opening fails, the handle stays null and later calls return empty or default results or do
 * nothing.
 */
package com.valvilio.tech.mobile.analytics

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase

internal class RealSqlEventDatabase(
    context: Context,
    dbName: String
) : SqlEventDatabase(context, dbName, null, 1) {

    /**
     * Null until createTable opens it, after a failed open, and after closeConnection.
     */
    internal var database: SQLiteDatabase? = null
    private val logger = AnalyticsLogger()

    override fun add(data: String) {
        createTable()
        val size = size()
        // At 5000 rows or more the new payload is dropped without any error, which caps the table
        // size.
        if (size >= 5000) return

        synchronized(lock) {
            val contentValues = ContentValues().apply { put("parameters", data) }
            database?.insert("rakuten_analytics", null, contentValues)
        }
    }

    override fun take(): ArrayList<String> {
        createTable()
        val events = ArrayList<String>()
        val cursor = database?.query("rakuten_analytics", null, null, null, null, null, null)
        cursor ?: return events

        val payloadSize = DatabaseUtils.queryNumEntries(database, "rakuten_analytics")
        if (payloadSize > 0) {
            logger.debug("Loaded %d records from db", payloadSize)

            val payloads = cursor.getColumnIndex("parameters")
            // the row at position 15 is still read before stopping
            while (cursor.moveToNext()) {
                events.add(cursor.getString(payloads))
                // So at most 16 payloads, at positions 0 to 15, are returned per call, in the
                // order the unordered query yields them.
                if (cursor.position >= 15) break
            }
        }
        cursor.close()
        return events
    }

    override fun drop(limit: Int): Boolean {
        synchronized(lock) {
            createTable()
            val firstId = getFirstId()
            if (firstId >= 0) {
                var success = true
                // Deletes one id per statement; with firstId 10 and limit 3 that is ids 10, 11 and
                // 12. Any id in that range without a row makes the result false, but the loop
                // keeps going.
                for (i in firstId until(firstId + limit)) {
                    try {
                        val rowsAffected = database?.delete("rakuten_analytics", "_id=$i", null)
                        if (rowsAffected == 0) {
                            logger.debug(
                                "Tried to delete %d rows, but after %d rows no more rows were affected",
                                limit,
                                rowsAffected
                            )
                            success = false
                        }
                    } catch (sqle: SQLException) {
                        RealAnalyticsManager.errorCallback?.invoke(
                            AnalyticsException(
                                "Failed to delete all $limit rows in the db",
                                sqle
                            )
                        )
                        logger.error(sqle, "failed to delete all %d rows in the db", limit)
                        break
                    }
                }

                return success
            }
            // Reached when the table has no rows or the database could not be opened.
            return false
        }
    }

    override fun size(): Int {
        createTable()
        if (database == null) {
            return 0
        }
        return DatabaseUtils.queryNumEntries(database, "rakuten_analytics").toInt()
    }

    override fun closeConnection() {
        if (database == null) {
            return
        }

        if (database!!.isOpen) {
            // SQLiteOpenHelper.close() closes the handle, and clearing the field lets the next
            // createTable reopen it.
            this.close()
            database = null
            logger.debug("Database connection closed")
        }
    }

    // retries once before reporting the failure
    fun openDatabase(retryCount: Int): SQLiteDatabase? {
        return try {
            writableDatabase
        } catch (e: SQLException) {
            database?.close()
            if (retryCount < 1) {
                openDatabase(1)
            } else {
                // On the second failure the error goes to the shared callback and the logger, and
                // null is returned.
                RealAnalyticsManager.errorCallback?.invoke(
                    AnalyticsException(
                        "Failed to open database connection",
                        e
                    )
                )
                logger.error(e, "Failed to open database connection")
                null
            }
        }
    }

    fun createTable() {
        if (database == null) {
            // Runs only while the handle is null, so a failed open is tried again on every later
            // call.
            database = openDatabase(0)
            logger.debug("Creating table")

            val createSchema = String.format(
                "CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY, parameters VARCHAR);",
                "rakuten_analytics"
            )

            database?.execSQL(createSchema)
        }
    }

    fun getFirstId(): Long {
        // Takes the _id of whichever row this unordered query yields first. It returns -1 when
        // there is no database, no rows, no _id column, or a value that fails to parse.
        val cursor = database?.query("rakuten_analytics", null, null, null, null, null, null)

        cursor ?: return -1
        var minId: Long = -1

        if (cursor.moveToFirst()) {
            try {
                val index = cursor.getColumnIndex("_id")

                if (index >= 0)
                    minId = cursor.getString(index).toLong()
            } catch (e: Exception) {
                RealAnalyticsManager.errorCallback?.invoke(
                    AnalyticsException(
                        "An error occurred while deleting payload in database.",
                        e
                    )
                )
                logger.warnException(e, "An error occurred while deleting payload in database.")
            }
        }
        cursor.close()
        return minId
    }

    /**
     * Both callbacks are empty because createTable makes the table on demand with IF NOT EXISTS.
     */
    override fun onCreate(sqliteDb: SQLiteDatabase) {}

    override fun onUpgrade(sqliteDb: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        /**
         * Shared by every instance in the process, it serializes the insert in add with drop; take
         * and size read without it.
         */
        private val lock = Any()
    }
}
