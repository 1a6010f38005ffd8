/*
 * SQLiteDatabase.CursorFactory that hands cursor creation to a four-argument callback and casts
 * its result to Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class FrameworkCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SQLiteCursorFactory callback;

    public FrameworkCursorFactory(SQLiteCursorFactory sQLiteCursorFactory) {
        this.callback = sQLiteCursorFactory;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        FrameworkSQLiteDatabase.Companion companion = FrameworkSQLiteDatabase.b;
        // The callback gets the database, cursor driver, edit table name and query exactly as the
        // framework supplies them. A result that is not a Cursor throws ClassCastException here.
        return (Cursor) this.callback.invoke(sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
    }
}
