/*
 * Declares access to stored geofence data: read all, filter by geofence id or timestamp, bulk
 * insert, clear and count.
 */
package jp.co.valvilio.slide.geo.geofence;

import java.util.ArrayList;
import java.util.List;

public interface GeoFenceDataDao {
    List<GeoFenceDataEntity> getAll();

    ArrayList findByGeofenceId(String geofenceId);

    ArrayList findByTimestamp(long timestamp);

    void insertAll(ArrayList<GeoFenceDataEntity>  values);

    void deleteAll();


    long getEntitiesCount();
}
