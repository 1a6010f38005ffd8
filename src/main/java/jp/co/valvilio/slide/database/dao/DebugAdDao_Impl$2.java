/*
 * Inserts a ScreenAdInfoEntity into ScreenAdInfo, replacing any clashing row. d binds all six
 * properties as long values in the order of the column list, with no null checks.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.ScreenAdInfoEntity;

class DebugAdDao_Impl$2 extends EntityInsertionAdapter {
  public DebugAdDao_Impl$2(RoomDatabase paramRoomDatabase) {
    super(paramRoomDatabase);
  }
  
  @Override
  public final String b() {
    // An id of 0 is inserted as NULL through nullif, so it does not become a literal key of 0. A
    // non-zero id is kept and replaces any row already holding it.
    return "INSERT OR REPLACE INTO `ScreenAdInfo` (`id`,`overviewId`,`adId`,`position`,`createdDate`,`updatedDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }
  
  @Override
  public final void d(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
    ScreenAdInfoEntity paramScreenAdInfoEntity = (ScreenAdInfoEntity) paramObject;
    paramSupportSQLiteStatement.bindLong(1, paramScreenAdInfoEntity.getId());
    paramSupportSQLiteStatement.bindLong(2, paramScreenAdInfoEntity.getOverviewId());
    paramSupportSQLiteStatement.bindLong(3, paramScreenAdInfoEntity.getAdId());
    paramSupportSQLiteStatement.bindLong(4, paramScreenAdInfoEntity.getPosition());
    paramSupportSQLiteStatement.bindLong(5, paramScreenAdInfoEntity.getCreatedDate());
    paramSupportSQLiteStatement.bindLong(6, paramScreenAdInfoEntity.getUpdatedDate());
  }
}
