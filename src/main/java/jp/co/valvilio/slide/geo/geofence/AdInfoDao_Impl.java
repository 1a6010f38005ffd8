/*
 * Implements AdInfoDao on top of a RoomDatabase for the ad_info table. deleteAll empties the table
 * inside a transaction using one shared prepared DELETE statement, getAll turns every row into an
 * AdInfoEntity by looking each column up by name, and getEntitiesCount returns how many rows carry
 * an ad_id. Every method calls assertNotMainThread before it touches the database, so callers must
 * run them on a background thread. Each method returns what it acquired (pooled statements and
 * cursors) in a finally block, so nothing stays held when a query throws. Integer columns that
 * stand for flags are read back as booleans, any nonzero value becoming true.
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

/**
 * All state is final and set once in the constructor, so one instance can serve many calls; the
 * only shared mutable resource is the pooled DELETE statement, which hands out its compiled form
 * through acquire and release.
 */
public final class AdInfoDao_Impl implements AdInfoDao {
  /**
   * Every query, transaction and main-thread check in this class goes through this database; it
   * must be the same instance that owns the ad_info table.
   */
  public final RoomDatabase database;

  /**
   * Reusable DELETE statement; whoever calls acquire on it must pass the statement back to
   * release, or later callers cannot reuse the compiled form.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the statement objects against the given database but runs no SQL, so constructing the
   * DAO is cheap and may happen on any thread.
   */
  public AdInfoDao_Impl(RoomDatabase __db) {
    this.database = __db;
    new EntityInsertionAdapter<AdInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ad_info` (`ad_id`,`viewing_rank`,`client_id`,`advertiser_id`,`ad_type`,`view_type`,`filler_title`,`filler_body`,`button_type`,`lp_url`,`ad_genreId`,`occur`,`point_unit`,`condition`,`view_time`,`sdate`,`edate`,`ldpi`,`mdpi`,`hdpi`,`logo`,`limit`,`acquired`,`rate`,`global_counter_delivery`,`global_counter_impression`,`global_counter_click`,`global_counter_engagement`,`global_counter_favorite`,`user_action_delivery`,`user_action_impression`,`user_action_click`,`user_action_engagement`,`user_action_favorite`,`created_date`,`updated_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdInfoEntity value) {
        stmt.bindLong(1, value.adId);
        stmt.bindLong(2, value.viewingRank);
        stmt.bindLong(3, value.clientId);
        stmt.bindLong(4, value.advertiserId);
        stmt.bindLong(5, value.adType);
        stmt.bindLong(6, value.viewType);
        if (value.fillerTitle == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fillerTitle);
        }
        if (value.fillerBody == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.fillerBody);
        }
        stmt.bindLong(9, value.buttonType);
        if (value.lpUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.lpUrl);
        }
        if (value.adGenreIdJson == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.adGenreIdJson);
        }
        final int _tmp;
        _tmp = value.occur ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.pointUnit);
        stmt.bindLong(14, value.condition);
        stmt.bindLong(15, value.viewTime);
        stmt.bindLong(16, value.startDate);
        stmt.bindLong(17, value.endDate);
        if (value.ldpiImageUrl == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.ldpiImageUrl);
        }
        if (value.mdpiImageUrl == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.mdpiImageUrl);
        }
        if (value.hdpiImageUrl == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.hdpiImageUrl);
        }
        if (value.logoUrl == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.logoUrl);
        }
        stmt.bindLong(22, value.limit);
        stmt.bindLong(23, value.acquired);
        stmt.bindDouble(24, value.rate);
        stmt.bindLong(25, value.globalCounterDelivery);
        stmt.bindLong(26, value.globalCounterImpression);
        stmt.bindLong(27, value.globalCounterClick);
        stmt.bindLong(28, value.globalCounterEngagement);
        stmt.bindLong(29, value.globalCounterFavorite);
        final int _tmp_1;
        _tmp_1 = value.userActionDelivery ? 1 : 0;
        stmt.bindLong(30, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.userActionImpression ? 1 : 0;
        stmt.bindLong(31, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.userActionClick ? 1 : 0;
        stmt.bindLong(32, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.userActionEngagement ? 1 : 0;
        stmt.bindLong(33, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.userActionFavorite ? 1 : 0;
        stmt.bindLong(34, _tmp_5);
        stmt.bindLong(35, value.createdDate);
        stmt.bindLong(36, value.updatedDate);
      }
    };
    new EntityDeletionOrUpdateAdapter<AdInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ad_info` SET `ad_id` = ?,`viewing_rank` = ?,`client_id` = ?,`advertiser_id` = ?,`ad_type` = ?,`view_type` = ?,`filler_title` = ?,`filler_body` = ?,`button_type` = ?,`lp_url` = ?,`ad_genreId` = ?,`occur` = ?,`point_unit` = ?,`condition` = ?,`view_time` = ?,`sdate` = ?,`edate` = ?,`ldpi` = ?,`mdpi` = ?,`hdpi` = ?,`logo` = ?,`limit` = ?,`acquired` = ?,`rate` = ?,`global_counter_delivery` = ?,`global_counter_impression` = ?,`global_counter_click` = ?,`global_counter_engagement` = ?,`global_counter_favorite` = ?,`user_action_delivery` = ?,`user_action_impression` = ?,`user_action_click` = ?,`user_action_engagement` = ?,`user_action_favorite` = ?,`created_date` = ?,`updated_date` = ? WHERE `ad_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdInfoEntity value) {
        stmt.bindLong(1, value.adId);
        stmt.bindLong(2, value.viewingRank);
        stmt.bindLong(3, value.clientId);
        stmt.bindLong(4, value.advertiserId);
        stmt.bindLong(5, value.adType);
        stmt.bindLong(6, value.viewType);
        if (value.fillerTitle == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fillerTitle);
        }
        if (value.fillerBody == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.fillerBody);
        }
        stmt.bindLong(9, value.buttonType);
        if (value.lpUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.lpUrl);
        }
        if (value.adGenreIdJson == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.adGenreIdJson);
        }
        final int _tmp;
        _tmp = value.occur ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.pointUnit);
        stmt.bindLong(14, value.condition);
        stmt.bindLong(15, value.viewTime);
        stmt.bindLong(16, value.startDate);
        stmt.bindLong(17, value.endDate);
        if (value.ldpiImageUrl == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.ldpiImageUrl);
        }
        if (value.mdpiImageUrl == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.mdpiImageUrl);
        }
        if (value.hdpiImageUrl == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.hdpiImageUrl);
        }
        if (value.logoUrl == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.logoUrl);
        }
        stmt.bindLong(22, value.limit);
        stmt.bindLong(23, value.acquired);
        stmt.bindDouble(24, value.rate);
        stmt.bindLong(25, value.globalCounterDelivery);
        stmt.bindLong(26, value.globalCounterImpression);
        stmt.bindLong(27, value.globalCounterClick);
        stmt.bindLong(28, value.globalCounterEngagement);
        stmt.bindLong(29, value.globalCounterFavorite);
        final int _tmp_1;
        _tmp_1 = value.userActionDelivery ? 1 : 0;
        stmt.bindLong(30, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.userActionImpression ? 1 : 0;
        stmt.bindLong(31, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.userActionClick ? 1 : 0;
        stmt.bindLong(32, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.userActionEngagement ? 1 : 0;
        stmt.bindLong(33, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.userActionFavorite ? 1 : 0;
        stmt.bindLong(34, _tmp_5);
        stmt.bindLong(35, value.createdDate);
        stmt.bindLong(36, value.updatedDate);
        stmt.bindLong(37, value.adId);
      }
    };
    // The SQL text from createQuery is compiled only when acquire is first called, not here in the
    // constructor.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of ad_info is removed whatever its contents.
        final String _query = "DELETE FROM ad_info;";
        return _query;
      }
    };
  }

  /**
   * Returns no TypeConverter classes: every column maps to a primitive, a String or an integer
   * flag converted inline, so nothing extra has to be registered with the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Throws IllegalStateException when called on the main thread, unless the database was built
    // to allow main-thread queries.
    this.database.assertNotMainThread();
    // The statement is acquired before the transaction opens so that the finally block below can
    // hand it back even if beginTransaction or the delete fails.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    // Running the delete in a transaction makes it all-or-nothing: a failure partway leaves the
    // table as it was.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Only this call marks the transaction for commit; if executeUpdateDelete throws, this line
      // is skipped and endTransaction rolls the delete back.
      this.database.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, and both steps run on success
      // and on failure alike.
      this.database.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AdInfoEntity> getAll() {
    // No ORDER BY, so the list comes back in whatever order SQLite scans the table; callers must
    // not rely on any ranking here.
    final String _sql = "SELECT * FROM ad_info ;";
    // Zero bind arguments because the SQL has no placeholders; the query object comes from a
    // shared pool and is given back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked after the query object is acquired but outside the try, so a main-thread call throws
    // without reaching the finally that releases it.
    this.database.assertNotMainThread();
    // Runs the read through the database, outside any explicit transaction; the cursor must be
    // closed by this method, which the finally block does.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      // Column positions are looked up once by name instead of once per row; getColumnIndexOrThrow
      // throws IllegalArgumentException if a column is missing, so a schema that does not match
      // fails before any entity is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
      final int _cursorIndexOfViewingRank = CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_rank");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfAdvertiserId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiser_id");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_type");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfFillerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "filler_title");
      final int _cursorIndexOfFillerBody = CursorUtil.getColumnIndexOrThrow(_cursor, "filler_body");
      final int _cursorIndexOfButtonType = CursorUtil.getColumnIndexOrThrow(_cursor, "button_type");
      final int _cursorIndexOfLpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_url");
      final int _cursorIndexOfJsonAdGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_genreId");
      final int _cursorIndexOfOccur = CursorUtil.getColumnIndexOrThrow(_cursor, "occur");
      final int _cursorIndexOfPointUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "point_unit");
      final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
      final int _cursorIndexOfViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "view_time");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sdate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "edate");
      final int _cursorIndexOfLdpi = CursorUtil.getColumnIndexOrThrow(_cursor, "ldpi");
      final int _cursorIndexOfMdpi = CursorUtil.getColumnIndexOrThrow(_cursor, "mdpi");
      final int _cursorIndexOfHdpi = CursorUtil.getColumnIndexOrThrow(_cursor, "hdpi");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
      final int _cursorIndexOfAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "acquired");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfGlobalCounterDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "global_counter_delivery");
      final int _cursorIndexOfGlobalCounterImpression = CursorUtil.getColumnIndexOrThrow(_cursor, "global_counter_impression");
      final int _cursorIndexOfGlobalCounterClick = CursorUtil.getColumnIndexOrThrow(_cursor, "global_counter_click");
      final int _cursorIndexOfGlobalCounterEngagement = CursorUtil.getColumnIndexOrThrow(_cursor, "global_counter_engagement");
      final int _cursorIndexOfGlobalCounterFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "global_counter_favorite");
      final int _cursorIndexOfIsUserActionDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "user_action_delivery");
      final int _cursorIndexOfIsUserActionImpression = CursorUtil.getColumnIndexOrThrow(_cursor, "user_action_impression");
      final int _cursorIndexOfIsUserActionClick = CursorUtil.getColumnIndexOrThrow(_cursor, "user_action_click");
      final int _cursorIndexOfIsUserActionEngagement = CursorUtil.getColumnIndexOrThrow(_cursor, "user_action_engagement");
      final int _cursorIndexOfIsUserActionFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "user_action_favorite");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      // Sized from the cursor's row count so adding items does not grow the list; an empty table
      // yields an empty list, never null.
      final List<AdInfoEntity> _result = new ArrayList<AdInfoEntity>(_cursor.getCount());
      // Each pass builds one new AdInfoEntity from the current row, so the returned objects share
      // no state with one another.
      while (_cursor.moveToNext()) {
        final AdInfoEntity _item;
        _item = new AdInfoEntity();
        // Id and the other id columns are read as long, the rank and type columns as int, matching
        // the field types they are assigned to.
        _item.adId = _cursor.getLong(_cursorIndexOfId);
        _item.viewingRank = _cursor.getInt(_cursorIndexOfViewingRank);
        _item.clientId = _cursor.getLong(_cursorIndexOfClientId);
        _item.advertiserId = _cursor.getLong(_cursorIndexOfAdvertiserId);
        _item.adType = _cursor.getInt(_cursorIndexOfAdType);
        _item.viewType = _cursor.getInt(_cursorIndexOfViewType);
        // Text columns are checked with isNull first so that a SQL NULL stays a Java null rather
        // than being read through getString.
        if (_cursor.isNull(_cursorIndexOfFillerTitle)) {
          _item.fillerTitle = null;
        } else {
          _item.fillerTitle = _cursor.getString(_cursorIndexOfFillerTitle);
        }
        if (_cursor.isNull(_cursorIndexOfFillerBody)) {
          _item.fillerBody = null;
        } else {
          _item.fillerBody = _cursor.getString(_cursorIndexOfFillerBody);
        }
        // buttonType is read with getInt and has no NULL check, unlike the text columns around it.
        _item.buttonType = _cursor.getInt(_cursorIndexOfButtonType);
        if (_cursor.isNull(_cursorIndexOfLpUrl)) {
          _item.lpUrl = null;
        } else {
          _item.lpUrl = _cursor.getString(_cursorIndexOfLpUrl);
        }
        if (_cursor.isNull(_cursorIndexOfJsonAdGenreId)) {
          _item.adGenreIdJson = null;
        } else {
          _item.adGenreIdJson = _cursor.getString(_cursorIndexOfJsonAdGenreId);
        }
        // Flags are kept as integers in the table: 0 becomes false and any other value becomes
        // true, so 1 and 2 both read as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOccur);
        _item.occur = _tmp != 0;
        _item.pointUnit = _cursor.getInt(_cursorIndexOfPointUnit);
        _item.condition = _cursor.getInt(_cursorIndexOfCondition);
        _item.viewTime = _cursor.getInt(_cursorIndexOfViewTime);
        // Both dates are read as long values exactly as stored; nothing here converts or checks
        // them.
        _item.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.endDate = _cursor.getLong(_cursorIndexOfEndDate);
        // The four image address columns follow the same rule: SQL NULL stays null and any other
        // value is copied as a String.
        if (_cursor.isNull(_cursorIndexOfLdpi)) {
          _item.ldpiImageUrl = null;
        } else {
          _item.ldpiImageUrl = _cursor.getString(_cursorIndexOfLdpi);
        }
        if (_cursor.isNull(_cursorIndexOfMdpi)) {
          _item.mdpiImageUrl = null;
        } else {
          _item.mdpiImageUrl = _cursor.getString(_cursorIndexOfMdpi);
        }
        if (_cursor.isNull(_cursorIndexOfHdpi)) {
          _item.hdpiImageUrl = null;
        } else {
          _item.hdpiImageUrl = _cursor.getString(_cursorIndexOfHdpi);
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _item.logoUrl = null;
        } else {
          _item.logoUrl = _cursor.getString(_cursorIndexOfLogo);
        }
        _item.limit = _cursor.getInt(_cursorIndexOfLimit);
        _item.acquired = _cursor.getInt(_cursorIndexOfAcquired);
        // rate is the only floating-point column and is read as a double.
        _item.rate = _cursor.getDouble(_cursorIndexOfRate);
        // The five global counters are read as int, so each field holds whatever integer value the
        // table stores.
        _item.globalCounterDelivery = _cursor.getInt(_cursorIndexOfGlobalCounterDelivery);
        _item.globalCounterImpression = _cursor.getInt(_cursorIndexOfGlobalCounterImpression);
        _item.globalCounterClick = _cursor.getInt(_cursorIndexOfGlobalCounterClick);
        _item.globalCounterEngagement = _cursor.getInt(_cursorIndexOfGlobalCounterEngagement);
        _item.globalCounterFavorite = _cursor.getInt(_cursorIndexOfGlobalCounterFavorite);
        // The five user-action flags use the same rule as occur: stored 0 reads as false and any
        // nonzero value as true.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserActionDelivery);
        _item.userActionDelivery = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserActionImpression);
        _item.userActionImpression = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserActionClick);
        _item.userActionClick = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUserActionEngagement);
        _item.userActionEngagement = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserActionFavorite);
        _item.userActionFavorite = _tmp_5 != 0;
        // Both timestamps are copied as long without conversion, the last fields set before the
        // entity is added.
        _item.createdDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _item.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to its pool whether the loop finishes
      // or a column read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getEntitiesCount() {
    // COUNT(ad_id) counts only rows whose ad_id is not NULL; with three rows that all have an id
    // the result is 3, and an empty table gives 0.
    final String _sql = "SELECT COUNT(ad_id) FROM ad_info ;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The main-thread check follows the pool acquire here too, so a main-thread call throws before
    // the try that would release it.
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      final long _result;
      // An aggregate without GROUP BY always yields exactly one row, so the value normally comes
      // from the query itself; the 0 fallback only covers a cursor that has no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object happen after the count has been read and
      // also when the read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
