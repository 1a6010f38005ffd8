/*
 * Implements GeoFenceLogGeoFenceDao on a RoomDatabase, using two reusable statement helpers
 * created in the constructor. Insert and delete-all each run in their own transaction. The
 * transaction commits only after the statement succeeds and always ends in a finally block. getAll
 * runs a plain SELECT and maps each cursor row to a new entity by column name. It closes the
 * cursor and releases the query even when mapping throws.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>ジオフェンス通知のデータの実装クラス
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoFenceLogGeoFenceDao_Impl implements GeoFenceLogGeoFenceDao {

    // -------------------------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------------------------

    public final RoomDatabase __roomDatabase;

    // Created once and reused for every insert, so the compiled INSERT is shared.
    public final EntityInsertionAdapter<GeoFenceLogGeoFenceEntity> __insertionAdapterOfGeoFenceLogGeoFenceEntity;

    // Must be acquired before each use and released afterwards so the compiled DELETE can be
    // reused.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // -------------------------------------------------------------------------------------------
    // Method
    // -------------------------------------------------------------------------------------------

    /**
     * <p>Constructor
     *
     * @param __roomDatabase ジオフェンスのデータベースクラス
     */
    public GeoFenceLogGeoFenceDao_Impl(RoomDatabase __roomDatabase) {
        // Both helpers are bound to the same database, so their statements run inside its
        // transactions.
        this.__roomDatabase = __roomDatabase;
        this.__insertionAdapterOfGeoFenceLogGeoFenceEntity = new GeoFenceLogGeoFenceDao_Impl$1(__roomDatabase);
        this.__preparedStmtOfDeleteAll = new GeoFenceLogGeoFenceDao_Impl$2(__roomDatabase);
    }

    /**
     * <p>すべての Converter クラスのリストを取得します。
     *
     * @return すべての Converter クラスのリスト
     */
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column maps to a long or an int.
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Room check that rejects calls from within a suspending transaction.
        __roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // The transaction begins after the statement is acquired. setTransactionSuccessful runs
        // only once the delete succeeds, so an exception rolls the delete back. The finally block
        // also returns the statement for reuse in that case.
        __roomDatabase.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __roomDatabase.setTransactionSuccessful();
        }
        finally {
            __roomDatabase.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insert(GeoFenceLogGeoFenceEntity geofenceEntity) {
        __roomDatabase.assertNotSuspendingTransaction();
        // Same commit-or-roll-back pattern as deleteAll, wrapped around a single-row insert.
        __roomDatabase.beginTransaction();
        try {
            __insertionAdapterOfGeoFenceLogGeoFenceEntity.insert(geofenceEntity);
            __roomDatabase.setTransactionSuccessful();
        }
        finally {
            __roomDatabase.endTransaction();
        }
    }

    @Override
    public List<GeoFenceLogGeoFenceEntity> getAll() {
        final String _sql = "SELECT * FROM geofence_log_geofence ;";
        // Takes no bind arguments.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        __roomDatabase.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__roomDatabase, _stmt, false, null);
        try {
            // Columns are looked up by name once, so the column order of SELECT * does not matter.
            // A missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
            // The list is sized in advance to the row count.
            final List<GeoFenceLogGeoFenceEntity> _result = new ArrayList<GeoFenceLogGeoFenceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GeoFenceLogGeoFenceEntity _item;
                _item = new GeoFenceLogGeoFenceEntity();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.locationId = _cursor.getLong(_cursorIndexOfLocationId);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.createdDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            // Runs on both success and failure, so the cursor is closed and the pooled query is
            // returned.
            _cursor.close();
            _stmt.release();
        }
    }

} // GeoFenceLogGeoFenceDao_Impl
