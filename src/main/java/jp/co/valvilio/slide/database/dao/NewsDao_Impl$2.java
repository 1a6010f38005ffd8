/*
 * Room insertion adapter writing a ScreenNewsPhotoInfoEntity into ScreenNewsPhotoInfo with REPLACE
 * on conflict. It binds five placeholders in column order.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.ScreenNewsPhotoInfoEntity;

class NewsDao_Impl$2 extends EntityInsertionAdapter<ScreenNewsPhotoInfoEntity> {
  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL, so id 0 is never written as 0.
    return "INSERT OR REPLACE INTO `ScreenNewsPhotoInfo` (`id`,`overviewId`,`newsPhotoKey`,`createdDate`,`updatedDate`) VALUES (nullif(?, 0),?,?,?,?)";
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
  }

  public NewsDao_Impl$2(RoomDatabase database) {
    super(database);
  }
}
