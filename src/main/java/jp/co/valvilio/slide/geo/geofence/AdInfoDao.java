/*
 * Room DAO over the ad_info table that can read every row as AdInfoEntity, delete every row, or
 * count the rows.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract interface AdInfoDao {
    @Query("SELECT * FROM ad_info")
    public abstract List<AdInfoEntity> getAll();

    @Query("DELETE FROM ad_info")
    public abstract void deleteAll();

    @Query("SELECT COUNT(*) FROM ad_info")
    public abstract long getEntitiesCount();
}
