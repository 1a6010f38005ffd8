/*
 * Room update adapter rewriting all five columns of the ScreenNewsPhotoInfo row with the entity's
 * id, and aborting the statement on a constraint clash.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.ScreenNewsPhotoInfoEntity;

class NewsDao_Impl$5 extends EntityDeletionOrUpdateAdapter<ScreenNewsPhotoInfoEntity> {
  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `ScreenNewsPhotoInfo` SET `id` = ?,`overviewId` = ?,`newsPhotoKey` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ScreenNewsPhotoInfoEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getOverviewId());
    if (value.getNewsPhotoKey() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getNewsPhotoKey());
    }

    stmt.bindLong(4, value.getCreatedDate());
    stmt.bindLong(5, value.getUpdatedDate());
    // The sixth placeholder is the WHERE id, the same value as the first, so the key itself is
    // left unchanged and no match means nothing is updated.
    stmt.bindLong(6, value.getId());
  }

  public NewsDao_Impl$5(RoomDatabase database) {
    super(database);
  }
}
