/*
 * SQL that empties the ScreenAdInfo table, deleting every row because it has no WHERE clause.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DebugAdDao_Impl$9 extends SharedSQLiteStatement {
  public DebugAdDao_Impl$9(RoomDatabase paramRoomDatabase) {
    super(paramRoomDatabase);
  }
  
  @Override
  public final String b() {
    return "DELETE FROM ScreenAdInfo ;";
  }
}
