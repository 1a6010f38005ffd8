/*
 * Opens the SQLite database that holds the failedaction and invalid_action tables, with its name
 * and schema version taken from PropertyLookup. It counts opens so callers sharing one helper
 * don't close it under each other. Each writableDatabase or readableDatabase call adds one, each
 * close subtracts one, and the connection closes only at zero, so every get must be paired with
 * one close.
 */
package com.valvilio.gap.ads.mission_core.database.helpers

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.internal.PropertyLookup
import java.util.concurrent.atomic.AtomicInteger

class DatabaseHelper(context: Context) : SQLiteOpenHelper(
    context,
    PropertyLookup.lookupProperty("rewardtable"),
    null,
    PropertyLookup.lookupProperty("rewardtableversion")!!.toInt()
) {
    private val openCount: AtomicInteger = AtomicInteger(0)

    @Synchronized
    override fun getWritableDatabase(): SQLiteDatabase {
        RewardDebugLog.debug(TAG, "Increment DB count to ${openCount.incrementAndGet()}")
        return super.getWritableDatabase()
    }

    @Synchronized
    override fun getReadableDatabase(): SQLiteDatabase {
        RewardDebugLog.debug(TAG, "Increment DB count to ${openCount.incrementAndGet()}")
        return super.getReadableDatabase()
    }

    @Synchronized
    override fun close() {
        val dbCount = openCount.decrementAndGet()
        RewardDebugLog.debug(TAG, "Decrement DB count to $dbCount")
        // A close with no matching open drives the count to -1; it still closes, and the reset to
        // 0 below lets the next open count from 1 again.
        if (dbCount <= 0) {
            RewardDebugLog.debug(TAG, "Close database")
            super.close()
            openCount.set(0)
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        RewardDebugLog.debug(TAG, "onCreate")
        db.execSQL(
            "CREATE TABLE failedaction(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "actioncode TEXT NOT NULL," +
                    "date TEXT NOT NULL," +
                    "signature TEXT NOT NULL," +
                    "option  TEXT NOT NULL" +
                    ")"
        )
        db.execSQL("CREATE TABLE invalid_action (action_code TEXT PRIMARY KEY, invalid_till INTEGER)")
    }

    /**
     * Only the step from version 1 to 2 adds a table, and any other pair of versions leaves the
     * schema as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        RewardDebugLog.debug(TAG, "onUpgrade from version $oldVersion to version $newVersion")
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("CREATE TABLE invalid_action (action_code TEXT PRIMARY KEY, invalid_till INTEGER)")
        }
    }

    companion object {
        private const val TAG = "DatabaseHelper"
    }
}
