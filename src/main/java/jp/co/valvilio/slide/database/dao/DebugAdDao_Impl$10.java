/*
 * Holds the SQL that deletes every row of ScreenOverview, since the statement has no WHERE clause.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DebugAdDao_Impl$10 extends SharedSQLiteStatement {
  public DebugAdDao_Impl$10(RoomDatabase paramRoomDatabase) {
    super(paramRoomDatabase);
  }
  
  @Override
  public final String b() {
    return "DELETE FROM ScreenOverview ;";
  }
}
