/*
 * Opens the SQLite database runa.db at schema version 1 and defines its two tables. error_log
 * holds serialized error logs as BLOBs with a creation time and an isSend flag that defaults to
 * DEFAULT_VALUE. adview_tracking holds the session, ad spot and track type for each tracked view.
 * Both upgrade and downgrade drop and recreate the tables, so any version change discards stored
 * rows.
 */
package quatevan.api

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class RunaDatabaseHelper(context: Context) :
    SQLiteOpenHelper(
        context,
        "runa.db",
        null,
        1
    ) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            """CREATE TABLE error_log
        (
        id INTEGER PRIMARY KEY AUTOINCREMENT,
        created_at_time_millis INTEGER,
        error_log BLOB,
        isSend INTEGER DEFAULT $DEFAULT_VALUE
        )"""
        )
        db.execSQL(
            """CREATE TABLE adview_tracking
        (
        _id INTEGER PRIMARY KEY AUTOINCREMENT,
        created_at_time_millis INTEGER,
        session_id TEXT,
        adspot_id TEXT,
        track_type INTEGER
        );"""
        )
    }

    /**
     * SQLiteOpenHelper calls this only when newVersion exceeds oldVersion, so the guard passes and
     * both tables are dropped, then recreated with the same definitions as onCreate.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS error_log")
            db.execSQL("DROP TABLE IF EXISTS adview_tracking")
            db.execSQL(
                """CREATE TABLE error_log
        (
        id INTEGER PRIMARY KEY AUTOINCREMENT,
        created_at_time_millis INTEGER,
        error_log BLOB,
        isSend INTEGER DEFAULT $DEFAULT_VALUE
        )"""
            )
            db.execSQL(
                """CREATE TABLE adview_tracking
        (
        _id INTEGER PRIMARY KEY AUTOINCREMENT,
        created_at_time_millis INTEGER,
        session_id TEXT,
        adspot_id TEXT,
        track_type INTEGER
        );"""
            )
        }
    }

    /**
     * Without this override SQLiteOpenHelper throws on a downgrade; here the tables are rebuilt
     * instead, losing their rows.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS error_log")
        db.execSQL("DROP TABLE IF EXISTS adview_tracking")
        db.execSQL(
            """CREATE TABLE error_log
        (
        id INTEGER PRIMARY KEY AUTOINCREMENT,
        created_at_time_millis INTEGER,
        error_log BLOB,
        isSend INTEGER DEFAULT $DEFAULT_VALUE
        )"""
        )
        db.execSQL(
            """CREATE TABLE adview_tracking
        (
        _id INTEGER PRIMARY KEY AUTOINCREMENT,
        created_at_time_millis INTEGER,
        session_id TEXT,
        adspot_id TEXT,
        track_type INTEGER
        );"""
        )
    }

    override fun onOpen(database: SQLiteDatabase?) {
        super.onOpen(database)
    }

    companion object {
        /**
         * Initial isSend value for new error_log rows.
         */
        const val DEFAULT_VALUE = 0
    }
}
