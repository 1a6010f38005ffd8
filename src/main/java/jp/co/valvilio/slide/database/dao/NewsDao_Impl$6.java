/*
 * Room update adapter rewriting the nine columns of the ScreenOverview row whose id equals the
 * entity's id, using UPDATE OR ABORT on constraint clashes.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.ScreenNewsOverviewEntity;

class NewsDao_Impl$6 extends EntityDeletionOrUpdateAdapter<ScreenNewsOverviewEntity> {
  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `ScreenOverview` SET `id` = ?,`overviewId` = ?,`filterType` = ?,`requestUrl` = ?,`total` = ?,`requestSentDate` = ?,`dataReceivedDate` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ScreenNewsOverviewEntity value) {
    stmt.bindLong(1, value.getId());

    stmt.bindLong(2, value.getOverviewId());

    // A null filterType, requestUrl or request date binds as NULL; other values bind as in the
    // insert adapter.
    if (value.getFilterType() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getFilterType().intValue());
    }

    if (value.getRequestUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getRequestUrl());
    }

    stmt.bindLong(5, value.getTotal());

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
    // The tenth placeholder is the WHERE id and repeats the first, so the update keeps the row's
    // key and changes nothing if no row has it.
    stmt.bindLong(10, value.getId());
  }

  public NewsDao_Impl$6(RoomDatabase database) {
    super(database);
  }
}
