/*
 * Acts as a cursor factory: each time it is invoked, it binds the held SupportSQLiteQuery's
 * arguments onto the framework SQLiteQuery and then builds a plain SQLiteCursor over that query.
 */
package unnamed

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

class SQLiteCursorFactory(val query: SupportSQLiteQuery) :
    (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> SQLiteCursor {
    override fun invoke(
        p1: SQLiteDatabase?, p2: SQLiteCursorDriver?, p3: String?,
        p4: SQLiteQuery?
    ): SQLiteCursor {
        // Binding comes before the cursor is created, so the cursor wraps a query that already has
        // its arguments. A null SQLiteQuery throws NullPointerException here.
        query.bindTo(FrameworkSQLiteProgram(p4!!))
        return SQLiteCursor(p2, p3, p4)
    }
}
