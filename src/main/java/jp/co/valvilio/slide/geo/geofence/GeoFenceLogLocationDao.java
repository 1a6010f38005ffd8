package jp.co.valvilio.slide.geo.geofence;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the location log. getBetween takes a recorded time and a time difference in
 * milliseconds and caps the result at limit. countBetween takes explicit start and end times
 * instead.
 */
public interface GeoFenceLogLocationDao {

    /**
     * <p>ジオフェンス位置情報エンティティを挿入します。
     *
     * @param geofenceEntity ジオフェンス位置情報エンティティ
     */
    void insert(GeoFenceLogLocationEntity geofenceEntity);

    /**
     * <p>ジオフェンス位置情報エンティティを挿入します。
     *
     * @param entities ジオフェンス位置情報エンティティ
     */
    void insertAll(ArrayList<GeoFenceLogLocationEntity> entities);

    /**
     * <p>最新のジオフェンス位置情報エンティティを取得します。
     *
     * @return ジオフェンス位置情報エンティティ
     */
    GeoFenceLogLocationEntity getNewest();

    /**
     * <p>すべてのジオフェンス位置情報エンティティを取得します。
     *
     * @return ジオフェンス位置情報エンティティのリスト
     */
    List<GeoFenceLogLocationEntity> getAll();

    /**
     * <p>記録日時を指定して、その前後の位置情報ログを取得します。
     *
     * @param recordedAt 記録日時（ミリ秒）
     * @param timeDiff   抽出範囲の時間差（ミリ秒）
     * @param limit      抽出件数制限
     * @return ジオフェンス位置情報エンティティのリスト
     */
    ArrayList<GeoFenceLogLocationEntity> getBetween(final long recordedAt, final long timeDiff, final long limit);

    /**
     * <p>指定した期間内の位置情報ログの件数を取得します。
     *
     * @param recordedAtFrom 抽出範囲開始時刻
     * @param recordedAtTo   抽出範囲終了時刻
     * @return 件数
     */
    int countBetween(final long recordedAtFrom, final long recordedAtTo);

    /**
     * <p>指定したIDのレコードを削除します。
     *
     * @param id 指定ID
     */
    void deleteById(long id);

}
