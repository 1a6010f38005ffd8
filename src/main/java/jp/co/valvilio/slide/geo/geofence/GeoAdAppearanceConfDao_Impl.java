/*
 * Implements the Room-style data access object for the geo_ad_appearance_conf table, reading and
 * writing GeoAdAppearanceConfEntity rows through the RoomDatabase passed to the constructor. The
 * constructor prepares SQL statement objects once. deleteAll reuses the shared DELETE statement
 * inside its own transaction, getAll maps every row back into a new entity, and getEntitiesCount
 * returns a single count. The four primitive flags are stored as 0 or 1. The nullable
 * showMapButton is stored as NULL, 0 or 1, and read back the same way, so its three states survive
 * a round trip.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

public final class GeoAdAppearanceConfDao_Impl implements GeoAdAppearanceConfDao {
    /**
     * Every method runs its SQL through this database, so all of them share its connection and
     * transaction state.
     */
    public final RoomDatabase __db;
    /**
     * One compiled DELETE reused across calls. Each acquire must be matched by a release, or later
     * callers cannot get the statement back.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GeoAdAppearanceConfDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The insert and update adapters are created but not kept.
        new EntityInsertionAdapter<GeoAdAppearanceConfEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique key is replaced instead of
                // failing the insert. The 13 placeholders follow the column list in this exact
                // order.
                return "INSERT OR REPLACE INTO `geo_ad_appearance_conf` (`ad_id`,`notification_title`,`notification_sub_title`,`show_lockscreen_title`,`show_lockscreen_sub_title`,`show_lockscreen_icon`,`vibration`,`map_icon`,`map_title`,`map_button_title`,`show_map_button`,`created_date`,`updated_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, GeoAdAppearanceConfEntity geoAdAppearanceConfEntity) {
                // Bind indexes 1 to 13 must line up with the column order in createQuery.
                // Reordering either one without the other writes values into the wrong columns.
                supportSQLiteStatement.bindLong(1, geoAdAppearanceConfEntity.adId);
                String notificationTitle = geoAdAppearanceConfEntity.notificationTitle;
                if (notificationTitle == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, notificationTitle);
                }
                String notificationSubTitle = geoAdAppearanceConfEntity.notificationSubTitle;
                if (notificationSubTitle == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, notificationSubTitle);
                }
                // Primitive booleans become integers, for example true binds 1 and false binds 0.
                supportSQLiteStatement.bindLong(4, (long) (geoAdAppearanceConfEntity.showLockscreenTitle ? 1 : 0));
                supportSQLiteStatement.bindLong(5, (long) (geoAdAppearanceConfEntity.showLockscreenSubTitle ? 1 : 0));
                supportSQLiteStatement.bindLong(6, (long) (geoAdAppearanceConfEntity.showLockscreenIcon ? 1 : 0));
                supportSQLiteStatement.bindLong(7, (long) (geoAdAppearanceConfEntity.vibration ? 1 : 0));
                String mapIcon = geoAdAppearanceConfEntity.mapIcon;
                if (mapIcon == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, mapIcon);
                }
                String mapTitle = geoAdAppearanceConfEntity.mapTitle;
                if (mapTitle == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, mapTitle);
                }
                String mapButtonTitle = geoAdAppearanceConfEntity.mapButtonTitle;
                if (mapButtonTitle == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, mapButtonTitle);
                }
                // The Boolean has three states: null binds SQL NULL, true binds 1 and false binds
                // 0. getAll turns them back into null, true and false.
                Boolean showMapButton = geoAdAppearanceConfEntity.showMapButton;
                Integer num = null;
                if (showMapButton == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    if (showMapButton.booleanValue()) {
                        num = 1;
                    } else {
                        num = 0;
                    }
                    supportSQLiteStatement.bindLong(11, (long) num.intValue());
                }
                supportSQLiteStatement.bindLong(12, geoAdAppearanceConfEntity.createdDate);
                supportSQLiteStatement.bindLong(13, geoAdAppearanceConfEntity.updatedDate);
            }
        };
        new EntityDeletionOrUpdateAdapter<GeoAdAppearanceConfEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // Same 13 SET placeholders as the insert, plus a 14th placeholder for the WHERE
                // clause that picks the row to change.
                return "UPDATE OR ABORT `geo_ad_appearance_conf` SET `ad_id` = ?,`notification_title` = ?,`notification_sub_title` = ?,`show_lockscreen_title` = ?,`show_lockscreen_sub_title` = ?,`show_lockscreen_icon` = ?,`vibration` = ?,`map_icon` = ?,`map_title` = ?,`map_button_title` = ?,`show_map_button` = ?,`created_date` = ?,`updated_date` = ? WHERE `ad_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, GeoAdAppearanceConfEntity geoAdAppearanceConfEntity) {
                supportSQLiteStatement.bindLong(1, geoAdAppearanceConfEntity.adId);
                String notificationTitle = geoAdAppearanceConfEntity.notificationTitle;
                if (notificationTitle == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, notificationTitle);
                }
                String notificationSubTitle = geoAdAppearanceConfEntity.notificationSubTitle;
                if (notificationSubTitle == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, notificationSubTitle);
                }
                supportSQLiteStatement.bindLong(4, (long) (geoAdAppearanceConfEntity.showLockscreenTitle ? 1 : 0));
                supportSQLiteStatement.bindLong(5, (long) (geoAdAppearanceConfEntity.showLockscreenSubTitle ? 1 : 0));
                supportSQLiteStatement.bindLong(6, (long) (geoAdAppearanceConfEntity.showLockscreenIcon ? 1 : 0));
                supportSQLiteStatement.bindLong(7, (long) (geoAdAppearanceConfEntity.vibration ? 1 : 0));
                String mapIcon = geoAdAppearanceConfEntity.mapIcon;
                if (mapIcon == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, mapIcon);
                }
                String mapTitle = geoAdAppearanceConfEntity.mapTitle;
                if (mapTitle == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, mapTitle);
                }
                String mapButtonTitle = geoAdAppearanceConfEntity.mapButtonTitle;
                if (mapButtonTitle == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, mapButtonTitle);
                }
                Boolean showMapButton = geoAdAppearanceConfEntity.showMapButton;
                Integer num = null;
                if (showMapButton == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    if (showMapButton.booleanValue()) {
                        num = 1;
                    } else {
                        num = 0;
                    }
                    supportSQLiteStatement.bindLong(11, (long) num.intValue());
                }
                supportSQLiteStatement.bindLong(12, geoAdAppearanceConfEntity.createdDate);
                supportSQLiteStatement.bindLong(13, geoAdAppearanceConfEntity.updatedDate);
                // The 14th placeholder repeats adId for the WHERE clause. The row is found by the
                // entity's current adId, and index 1 writes that same value back.
                supportSQLiteStatement.bindLong(14, geoAdAppearanceConfEntity.adId);
            }
        };
        // The DELETE has no WHERE clause, so it removes every row in the table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM geo_ad_appearance_conf;";
            }
        };
    }

    /**
     * Every column maps directly to a long, int or String, so Room needs no type converters for
     * this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Room's guard, run before any blocking database work on this thread.
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts. The finally block ends the
        // transaction before it releases the statement.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // If executeUpdateDelete throws, this line is skipped, and endTransaction then rolls
            // the delete back instead of committing it.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public List<GeoAdAppearanceConfEntity> getAll() {
        // The 0 means the query has no bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM geo_ad_appearance_conf ;", 0);
        this.__db.assertNotSuspendingTransaction();
        // The false and null tell DBUtil not to copy the cursor and to use no cancellation signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Indexes are looked up by column name once, before the loop, so the column order of
            // SELECT * does not matter. A missing column throws here before any row is read.
            int indexOfAdId = CursorUtil.getColumnIndexOrThrow(cursor, "ad_id");
            int indexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(cursor, "notification_title");
            int indexOfNotificationSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "notification_sub_title");
            int indexOfShowLockscreenTitle = CursorUtil.getColumnIndexOrThrow(cursor, "show_lockscreen_title");
            int indexOfShowLockscreenSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "show_lockscreen_sub_title");
            int indexOfShowLockscreenIcon = CursorUtil.getColumnIndexOrThrow(cursor, "show_lockscreen_icon");
            int indexOfVibration = CursorUtil.getColumnIndexOrThrow(cursor, "vibration");
            int indexOfMapIcon = CursorUtil.getColumnIndexOrThrow(cursor, "map_icon");
            int indexOfMapTitle = CursorUtil.getColumnIndexOrThrow(cursor, "map_title");
            int indexOfMapButtonTitle = CursorUtil.getColumnIndexOrThrow(cursor, "map_button_title");
            int indexOfShowMapButton = CursorUtil.getColumnIndexOrThrow(cursor, "show_map_button");
            int indexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "created_date");
            int indexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "updated_date");
            // Capacity is presized to the row count, so an empty table yields an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GeoAdAppearanceConfEntity entity = new GeoAdAppearanceConfEntity();
                entity.adId = cursor.getLong(indexOfAdId);
                if (cursor.isNull(indexOfNotificationTitle)) {
                    entity.notificationTitle = null;
                } else {
                    entity.notificationTitle = cursor.getString(indexOfNotificationTitle);
                }
                if (cursor.isNull(indexOfNotificationSubTitle)) {
                    entity.notificationSubTitle = null;
                } else {
                    entity.notificationSubTitle = cursor.getString(indexOfNotificationSubTitle);
                }
                // Any nonzero integer reads as true, so a stored 2 also becomes true; only 0 gives
                // false.
                boolean showLockscreenTitle = false;
                if (cursor.getInt(indexOfShowLockscreenTitle) != 0) {
                    showLockscreenTitle = true;
                }
                entity.showLockscreenTitle = showLockscreenTitle;
                boolean showLockscreenSubTitle = false;
                if (cursor.getInt(indexOfShowLockscreenSubTitle) != 0) {
                    showLockscreenSubTitle = true;
                }
                entity.showLockscreenSubTitle = showLockscreenSubTitle;
                boolean showLockscreenIcon = false;
                if (cursor.getInt(indexOfShowLockscreenIcon) != 0) {
                    showLockscreenIcon = true;
                }
                entity.showLockscreenIcon = showLockscreenIcon;
                boolean vibration = false;
                if (cursor.getInt(indexOfVibration) != 0) {
                    vibration = true;
                }
                entity.vibration = vibration;
                if (cursor.isNull(indexOfMapIcon)) {
                    entity.mapIcon = null;
                } else {
                    entity.mapIcon = cursor.getString(indexOfMapIcon);
                }
                if (cursor.isNull(indexOfMapTitle)) {
                    entity.mapTitle = null;
                } else {
                    entity.mapTitle = cursor.getString(indexOfMapTitle);
                }
                if (cursor.isNull(indexOfMapButtonTitle)) {
                    entity.mapButtonTitle = null;
                } else {
                    entity.mapButtonTitle = cursor.getString(indexOfMapButtonTitle);
                }
                // SQL NULL stays null here instead of becoming false, which keeps the three-state
                // value that the insert binding wrote.
                Integer showMapButtonValue = cursor.isNull(indexOfShowMapButton) ? null : Integer.valueOf(cursor.getInt(indexOfShowMapButton));
                if (showMapButtonValue != null) {
                    entity.showMapButton = showMapButtonValue.intValue() != 0;
                } else {
                    entity.showMapButton = null;
                }
                entity.createdDate = cursor.getLong(indexOfCreatedDate);
                entity.updatedDate = cursor.getLong(indexOfUpdatedDate);
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when mapping a row
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public long getEntitiesCount() {
        // COUNT(ad_id) counts only rows whose ad_id is not NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(ad_id) FROM geo_ad_appearance_conf ;", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // An aggregate query returns exactly one row, so the 0 fallback applies only if the
            // cursor unexpectedly has no first row.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
