/*
 * Upgrades the database from schema version 1 to 2 by rebuilding the `locations` table and then
 * running a post-migration hook. The table is created under a temporary name, rows are copied in,
 * the original is dropped and the copy renamed, so these steps must run in this order.
 */
package com.valvilio.geosdk.storage;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class LocationDatabase_AutoMigration_1_2_Impl extends Migration {
  public final LocationDatabase.Version2Migration version2Migration = new LocationDatabase.Version2Migration();

  public LocationDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
      // The new definition must match what the version 2 schema expects, or Room's validation
      // after migrating fails.
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_locations` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `speed` REAL NOT NULL, `accuracy` REAL NOT NULL, `bearing` REAL NOT NULL, `provider` TEXT, `timestamp` INTEGER NOT NULL, `source` TEXT NOT NULL, `geoEventId` TEXT, `eventType` INTEGER, `userAction` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ipAddress` TEXT, `platform` TEXT NOT NULL, `mcn` TEXT, `mnetw` INTEGER NOT NULL, `advertisingId` TEXT, `id` INTEGER NOT NULL, `geofence_latitude` REAL, `geofence_longitude` REAL, `geofence_name` TEXT, `geofence_radius` REAL, `geofence_dwellTime` INTEGER, `geofence_externalId` TEXT, `geofence_transitionType` TEXT, `geofence_transitionMap` TEXT, `geofence_id` INTEGER, `geofence_uid` INTEGER)");
      // Both column lists name the same columns in the same order, and `uid` is copied, so
      // existing row ids are kept.
      db.execSQL("INSERT INTO `_new_locations` (`altitude`,`geofence_radius`,`latitude`,`accuracy`,`advertisingId`,`source`,`speed`,`platform`,`uid`,`geofence_uid`,`mnetw`,`provider`,`mcn`,`id`,`longitude`,`timestamp`,`geoEventId`,`geofence_dwellTime`,`userAction`,`geofence_latitude`,`bearing`,`geofence_name`,`geofence_transitionType`,`ipAddress`,`geofence_transitionMap`,`eventType`,`geofence_externalId`,`geofence_id`,`geofence_longitude`) SELECT `altitude`,`geofence_radius`,`latitude`,`accuracy`,`advertisingId`,`source`,`speed`,`platform`,`uid`,`geofence_uid`,`mnetw`,`provider`,`mcn`,`id`,`longitude`,`timestamp`,`geoEventId`,`geofence_dwellTime`,`userAction`,`geofence_latitude`,`bearing`,`geofence_name`,`geofence_transitionType`,`ipAddress`,`geofence_transitionMap`,`eventType`,`geofence_externalId`,`geofence_id`,`geofence_longitude` FROM `locations`");
      db.execSQL("DROP TABLE `locations`");
      // The copy takes the old name only after the original is dropped, because SQLite refuses to
      // rename onto an existing table.
      db.execSQL("ALTER TABLE `_new_locations` RENAME TO `locations`");
      // Runs last, so the hook sees the final `locations` table.
      version2Migration.onPostMigrate(db);
  }
}
