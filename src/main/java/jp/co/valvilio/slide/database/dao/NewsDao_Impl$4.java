/*
 * Room update adapter that rewrites every column of the NewsPhotoData row whose id matches the
 * entity's id. UPDATE OR ABORT stops the statement on a constraint clash and undoes its changes.
 * If no row matches, nothing changes.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.NewsPhotoDataEntity;

class NewsDao_Impl$4 extends EntityDeletionOrUpdateAdapter<NewsPhotoDataEntity> {
  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `NewsPhotoData` SET `id` = ?,`key` = ?,`url` = ?,`title` = ?,`publisherName` = ?,`imageUrl` = ?,`newFlag` = ?,`alreadyRead` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, NewsPhotoDataEntity value) {
    // Indexes 1 to 10 follow the SET list, which is in the same order as the insert adapter's
    // columns.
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

    final Integer _tmp;
    // Nullable Boolean to integer: null becomes NULL, true becomes 1 and false becomes 0, matching
    // the insert adapter.
    _tmp = value.getNewFlag() == null ? null : (value.getNewFlag() ? 1 : 0);
    if (_tmp == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp);
    }

    final Integer _tmp_1;
    _tmp_1 = value.getAlreadyRead() == null ? null : (value.getAlreadyRead() ? 1 : 0);
    if (_tmp_1 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, _tmp_1);
    }

    stmt.bindLong(9, value.getCreatedDate());
    stmt.bindLong(10, value.getUpdatedDate());
    // Placeholder 11 feeds the WHERE clause. It repeats placeholder 1, so the row's id is set to
    // the value it already has.
    stmt.bindLong(11, value.getId());
  }

  public NewsDao_Impl$4(RoomDatabase database) {
    super(database);
  }
}
