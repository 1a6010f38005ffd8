/*
 * Runnable that looks up three fixed location IDs in the geofence data, registers the first entity
 * found for each through GeoFenceUtil.addGeofence, and stores it in the activity's first, second
 * and third entity fields.
 */
package jp.co.valvilio.slide.debug;

import java.util.List;

import jp.co.valvilio.slide.geo.geofence.GeoFenceDataEntity;
import jp.co.valvilio.slide.geo.geofence.GeoFenceDataUtil;
import jp.co.valvilio.slide.geo.geofence.GeoFenceUtil;

/**
 * Registers three fixed geofences and stores them on the activity.
 */
class InitialGeoFenceLoader implements Runnable {

  private final GeoFenceMapDebugActivity activity;

  public InitialGeoFenceLoader(GeoFenceMapDebugActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    List<GeoFenceDataEntity> geoFenceDataEntityList =
      GeoFenceDataUtil.queryByLocationId(activity.getApplicationContext(), 164256L);
    // The second and third lookups run only when the first ID returns an entity, and a miss on the
    // second does not stop the third.
    if (geoFenceDataEntityList != null && geoFenceDataEntityList.size() > 0) {
      GeoFenceUtil.addGeofence(
        activity.getApplicationContext(), geoFenceDataEntityList.get(0));
      // Only the first entity of each result is used; any further entities for the same ID are
      // ignored.
      activity.firstGeoFenceEntity = geoFenceDataEntityList.get(0);
      geoFenceDataEntityList = GeoFenceDataUtil.queryByLocationId(activity.getApplicationContext(), 178502L);
      if (geoFenceDataEntityList != null && geoFenceDataEntityList.size() > 0) {
        GeoFenceUtil.addGeofence(
          activity.getApplicationContext(), geoFenceDataEntityList.get(0));
        activity.secondGeoFenceEntity = geoFenceDataEntityList.get(0);
      }
      geoFenceDataEntityList = GeoFenceDataUtil.queryByLocationId(activity.getApplicationContext(), 137242L);
      if (geoFenceDataEntityList != null && geoFenceDataEntityList.size() > 0) {
        GeoFenceUtil.addGeofence(
          activity.getApplicationContext(), geoFenceDataEntityList.get(0));
        activity.thirdGeoFenceEntity = geoFenceDataEntityList.get(0);
      }

    }

  }
}
