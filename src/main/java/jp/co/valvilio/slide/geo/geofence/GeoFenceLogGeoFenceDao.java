/*
 * Data access contract for the geofence log table: insert one entry, read every entry, and delete
 * them all. GeoFenceLogGeoFenceDao_Impl implements it on Room.
 */
package jp.co.valvilio.slide.geo.geofence;

import java.util.List;

public interface GeoFenceLogGeoFenceDao {

    /**
     * <p>ジオフェンス通知エンティティを挿入します。
     *
     * @param geofenceEntity ジオフェンス通知エンティティ
     */
    void insert(GeoFenceLogGeoFenceEntity geofenceEntity);

    /**
     * <p>すべてのジオフェンス通知エンティティを取得します。
     *
     * @return ジオフェンス通知エンティティのリスト
     */
    List<GeoFenceLogGeoFenceEntity> getAll();

    /**
     * <p>すべてのジオフェンス通知エンティティを削除します。
     */
    void deleteAll();

}
