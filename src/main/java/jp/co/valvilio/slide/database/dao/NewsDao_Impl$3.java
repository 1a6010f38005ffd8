/*
 * Room insertion adapter writing a ScreenNewsOverviewEntity into ScreenOverview with INSERT OR
 * REPLACE. It binds nine placeholders in column order and uses NULL for the nullable fields.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.ScreenNewsOverviewEntity;

class NewsDao_Impl$3 extends EntityInsertionAdapter<ScreenNewsOverviewEntity> {
  @Override
  public String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL.
    return "INSERT OR REPLACE INTO `ScreenOverview` (`id`,`overviewId`,`filterType`,`requestUrl`,`total`,`requestSentDate`,`dataReceivedDate`,`createdDate`,`updatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ScreenNewsOverviewEntity value) {
    stmt.bindLong(1, value.getId());

    stmt.bindLong(2, value.getOverviewId());

    if (value.getFilterType() == null) {
      stmt.bindNull(3);
    } else {
      // filterType is bound through intValue(), so it is stored as an integer, and null becomes
      // NULL.
      stmt.bindLong(3, value.getFilterType().intValue());
    }

    if (value.getRequestUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getRequestUrl());
    }

    stmt.bindLong(5, value.getTotal());

    // The request and receive dates may be null, unlike total and the created and updated dates,
    // which are bound directly.
    if (value.getRequestSentDate() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getRequestSentDate());
    }

    if (value.getDataReceivedDate() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.getDataReceivedDate());
    }

    stmt.bindLong(8, value.getCreatedDate());
    stmt.bindLong(9, value.getUpdatedDate());
  }

  public NewsDao_Impl$3(RoomDatabase database) {
    super(database);
  }
}
