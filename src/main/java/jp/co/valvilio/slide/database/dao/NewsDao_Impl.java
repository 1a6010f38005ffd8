/*
 * Reads the news tables through a RoomDatabase. One query maps every NewsPhotoData row to an
 * entity, another maps every ScreenNewsPhotoInfo row, and a third counts NewsPhotoData ids. The
 * two list queries look up column indexes by name and copy each row into a new entity. All three
 * build a RoomSQLiteQuery, open a cursor through DBUtil.query, and close the cursor and release
 * the statement in finally. The constructor also builds the insert, update and delete helpers for
 * the three tables from the same database.
 */
package jp.co.valvilio.slide.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.slide.database.entity.NewsPhotoDataEntity;
import jp.co.valvilio.slide.database.entity.ScreenNewsPhotoInfoEntity;

public final class NewsDao_Impl implements NewsDao {
  /**
   * The database every query in this class runs against, set once in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Each helper is built against the same database as the queries.
   */
  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    new NewsDao_Impl$1(__db);
    new NewsDao_Impl$2(__db);
    new NewsDao_Impl$3(__db);
    new NewsDao_Impl$4(__db);
    new NewsDao_Impl$5(__db);
    new NewsDao_Impl$6(__db);
    new NewsDao_Impl$7(__db);
    new NewsDao_Impl$8(__db);
    new NewsDao_Impl$9(__db);
  }

  @Override
  public List<NewsPhotoDataEntity> getAllNewsPhotoDataEntity() {
    final String _sql = "SELECT * FROM NewsPhotoData ;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(0, _sql);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved by column name once, before the loop, so the mapping does not depend
      // on the column order SELECT * returns.
      final int _cursorIndexOfId = CursorUtil.b(_cursor, "id");
      final int _cursorIndexOfKey = CursorUtil.b(_cursor, "key");
      final int _cursorIndexOfUrl = CursorUtil.b(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.b(_cursor, "title");
      final int _cursorIndexOfPublisherName = CursorUtil.b(_cursor, "publisherName");
      final int _cursorIndexOfImageUrl = CursorUtil.b(_cursor, "imageUrl");
      final int _cursorIndexOfNewFlag = CursorUtil.b(_cursor, "newFlag");
      final int _cursorIndexOfAlreadyRead = CursorUtil.b(_cursor, "alreadyRead");
      final int _cursorIndexOfCreatedDate = CursorUtil.b(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.b(_cursor, "updatedDate");
      // The list is sized from the row count; an empty table yields an empty list, never null.
      final List<NewsPhotoDataEntity> _result = new ArrayList<NewsPhotoDataEntity>(_cursor.getCount());
      // moveToNext() starts before the first row, so every row including the first is mapped, and
      // it returns false once the rows run out.
      while(_cursor.moveToNext()) {
        final NewsPhotoDataEntity _item;
        _item = new NewsPhotoDataEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpKey;
        // Text columns are checked with isNull first so that SQL NULL maps to a null field.
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmpKey);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpPublisherName;
        if (_cursor.isNull(_cursorIndexOfPublisherName)) {
          _tmpPublisherName = null;
        } else {
          _tmpPublisherName = _cursor.getString(_cursorIndexOfPublisherName);
        }
        _item.setPublisherName(_tmpPublisherName);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final Boolean _tmpNewFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNewFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNewFlag);
        }
        // Integer to Boolean: NULL gives null, 0 gives false and any other value gives true, so a
        // stored 2 also reads as true.
        _tmpNewFlag = _tmp == null ? null : _tmp != 0;
        _item.setNewFlag(_tmpNewFlag);
        final Boolean _tmpAlreadyRead;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAlreadyRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyRead);
        }
        _tmpAlreadyRead = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setAlreadyRead(_tmpAlreadyRead);
        final long _tmpCreatedDate;
        // The id and dates are read as primitive longs with no null check.
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final long _tmpUpdatedDate;
        _tmpUpdatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(_tmpUpdatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even when the mapping throws, so the cursor is always closed and the statement
      // always released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScreenNewsPhotoInfoEntity> getAllScreenNewsPhotoInfoEntity() {
    final String _sql = "SELECT * FROM ScreenNewsPhotoInfo ;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(0, _sql);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Same pattern as above for the five ScreenNewsPhotoInfo columns.
      final int _cursorIndexOfId = CursorUtil.b(_cursor, "id");
      final int _cursorIndexOfOverviewId = CursorUtil.b(_cursor, "overviewId");
      final int _cursorIndexOfNewsPhotoKey = CursorUtil.b(_cursor, "newsPhotoKey");
      final int _cursorIndexOfCreatedDate = CursorUtil.b(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.b(_cursor, "updatedDate");
      final List<ScreenNewsPhotoInfoEntity> _result = new ArrayList<ScreenNewsPhotoInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScreenNewsPhotoInfoEntity _item;
        _item = new ScreenNewsPhotoInfoEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOverviewId;
        _tmpOverviewId = _cursor.getLong(_cursorIndexOfOverviewId);
        _item.setOverviewId(_tmpOverviewId);
        final String _tmpNewsPhotoKey;
        // Only newsPhotoKey is null-checked; overviewId and the dates are read as longs.
        if (_cursor.isNull(_cursorIndexOfNewsPhotoKey)) {
          _tmpNewsPhotoKey = null;
        } else {
          _tmpNewsPhotoKey = _cursor.getString(_cursorIndexOfNewsPhotoKey);
        }
        _item.setNewsPhotoKey(_tmpNewsPhotoKey);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final long _tmpUpdatedDate;
        _tmpUpdatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(_tmpUpdatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, as in the other queries.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getCountNewsPhotoDataEntity() {
    // COUNT(id) counts rows whose id is not NULL, and an empty table gives 0.
    final String _sql = "SELECT COUNT(id) FROM NewsPhotoData ;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(0, _sql);
    __db.b();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      // The aggregate returns one row; the else branch falls back to 0 if the cursor has none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because the Boolean columns are converted inline to and from 0
   * and 1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
