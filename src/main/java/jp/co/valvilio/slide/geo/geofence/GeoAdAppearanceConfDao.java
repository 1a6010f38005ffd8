/*
 * Declares listing, deleting and counting of stored GeoAdAppearanceConfEntity records.
 */
package jp.co.valvilio.slide.geo.geofence;

import java.util.List;

public interface GeoAdAppearanceConfDao {

    List<GeoAdAppearanceConfEntity> getAll();

    void deleteAll();

    // リストの件数取得
    long getEntitiesCount();

}
