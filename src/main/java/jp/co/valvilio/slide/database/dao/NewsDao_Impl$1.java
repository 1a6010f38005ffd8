/*
 * Room insertion adapter that writes a NewsPhotoDataEntity into NewsPhotoData, replacing any row
 * whose key constraints clash. bind fills the ten placeholders in the column order of createQuery.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.NewsPhotoDataEntity;

class NewsDao_Impl$1 extends EntityInsertionAdapter<NewsPhotoDataEntity> {
  @Override
  public String createQuery() {
    // nullif(?, 0) stores NULL for an id of 0, and INSERT OR REPLACE removes a conflicting row
    // before inserting.
    return "INSERT OR REPLACE INTO `NewsPhotoData` (`id`,`key`,`url`,`title`,`publisherName`,`imageUrl`,`newFlag`,`alreadyRead`,`createdDate`,`updatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, NewsPhotoDataEntity value) {
    // Bind indexes must follow the column list, so adding a column means changing both.
    stmt.bindLong(1, value.getId());
    if (value.getKey() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getKey());
    }

    if (value.getUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getUrl());
    }

    if (value.getTitle() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getTitle());
    }

    if (value.getPublisherName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPublisherName());
    }

    if (value.getImageUrl() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getImageUrl());
    }

    // Nullable Boolean stored as an integer: null becomes NULL, true becomes 1 and false becomes
    // 0.
    Integer _tmp = value.getNewFlag() == null ? null : (value.getNewFlag() ? 1 : 0);
    if (_tmp == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp);
    }

    _tmp = value.getAlreadyRead() == null ? null : (value.getAlreadyRead() ? 1 : 0);
    if (_tmp == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, _tmp);
    }

    // Dates are primitive longs, so they are never bound as NULL.
    stmt.bindLong(9, value.getCreatedDate());
    stmt.bindLong(10, value.getUpdatedDate());
  }

  public NewsDao_Impl$1(RoomDatabase database) {
    super(database);
  }
}
