/*
 * Holds one logged location sample together with battery, traffic, Wi-Fi, Bluetooth and tracking
 * readings, and turns it into text. getCsvColumnString gives a header row and getCsvString gives a
 * matching data row. Both are comma-joined with the same thirty columns in the same order, and the
 * two timestamps are rendered through the shared dateFormat. getDefaultFilterText is a separate
 * semicolon-joined key list that also carries geoTime and three keys that have no field here.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ListUtil;

public class GeoFenceLogLocationEntity {

    /**
     * Shared by every instance; it formats in the device's default time zone to whole seconds, so
     * a createdTime of 1500 ms shows as 1970/01/01 00:00:01 in UTC.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public long locationId;

    public long adId;

    /**
     * Starts at 1 rather than 0 and is listed only in the filter text, not in either CSV method.
     */
    public long geoTime = 1;

    public String provider;
    public double latitude;
    public double longitude;
    public String accuracy;
    public String altitude;
    public String speed;
    /**
     * Both timestamps are epoch milliseconds taken when the object is built;
     * getRecentLocationEntity in GeoFenceLogUtil judges freshness by updatedTime alone.
     */
    public long createdTime = System.currentTimeMillis();
    public long updatedTime = System.currentTimeMillis();

    public String verticalAccuracy;
    public String bearing;
    public String bearingAccuracy;
    public String speedAccuracy;

    public int activityType;

    public int event;

    public String beaconData;

    public long batteryLevel;

    public long batteryScale;

    /**
     * Receive and transmit counters come in pairs per source and are written to the CSV row as
     * plain decimal numbers.
     */
    public long trafficUidRx;

    public long trafficUidTx;

    public long trafficMobileRx;

    public long trafficMobileTx;

    public long trafficTotalRx;

    public long trafficTotalTx;

    public long trafficVolleyRx;

    public long trafficVolleyTx;

    public long wifiStatus;

    public long bluetoothStatus;

    public long trackingStatus;

    /**
     * The column order here must stay in step with getCsvString: locationId sits thirteenth, after
     * event, and the two timestamps come last. Adding a field means inserting it at the same
     * position in both methods.
     */
    public static String getCsvColumnString() {

        List<String> columns = new ArrayList<>();
        columns.add("プロバイダ"); // provider
        columns.add("緯度"); // lat
        columns.add("経度"); // lng
        columns.add("精度"); // accu
        columns.add("標高"); // altitude
        ListUtil.addAll(columns, "標高の精度", "方位", "方位の精度", "速度"); // verAccu, bearing, berAccu, speed
        ListUtil.addAll(columns, "速度の精度", "行動種類", "イベント", "ロケーションID"); // speedAccu, activityType, event, locationId
        ListUtil.addAll(columns, "ビーコンデータ", "広告ID", "電池残量", "電池容量"); // beaconData, adId, batLevel, batScale
        ListUtil.addAll(columns, "UID - データ通信量（受信）", "UID - データ通信量（送信）", "モバイル - データ通信量（受信）", "モバイル - データ通信量（送信）"); // traUidRx, traUidTx, traMobRx, traMobTx
        ListUtil.addAll(columns, "全体 - データ通信量（受信）", "全体 - データ通信量（送信）", "VOLLEY - データ通信量（受信）", "VOLLEY - データ通信量（送信）"); // traTotRx, traTotTx, traVolRx, traVolTx
        ListUtil.addAll(columns, "Wifi状態", "Bluetooth状態", "トラッキング状況", "作成日時"); // wifiSta, blueSta, trackingStatus, createdTime
        columns.add("更新日時"); // updatedTime

        return TextUtils.join(",", columns);
    }

    public Date getCreatedDateInDate() {
        return new Date(createdTime);
    }

    public String getCreatedDateInDateFormat() {
        return dateFormat.format(getCreatedDateInDate());
    }

    /**
     * Builds the data row by reading the fields in the header's order. Numbers go through
     * String.valueOf, so a latitude of 35.5 becomes 35.5, while String fields are added as they
     * stand.
     */
    public String getCsvString() {
        List<String> strings = new ArrayList<>();

        strings.add(provider);
        strings.add(String.valueOf(latitude));
        strings.add(String.valueOf(longitude));
        strings.add(accuracy);
        strings.add(altitude);
        strings.add(verticalAccuracy);
        strings.add(bearing);
        strings.add(bearingAccuracy);
        strings.add(speed);
        strings.add(speedAccuracy);
        strings.add(String.valueOf(activityType));
        strings.add(String.valueOf(event));
        strings.add(String.valueOf(locationId));
        strings.add(beaconData);
        strings.add(String.valueOf(adId));
        strings.add(String.valueOf(batteryLevel));
        strings.add(String.valueOf(batteryScale));
        strings.add(String.valueOf(trafficUidRx));
        strings.add(String.valueOf(trafficUidTx));
        strings.add(String.valueOf(trafficMobileRx));
        strings.add(String.valueOf(trafficMobileTx));
        strings.add(String.valueOf(trafficTotalRx));
        strings.add(String.valueOf(trafficTotalTx));
        strings.add(String.valueOf(trafficVolleyRx));
        strings.add(String.valueOf(trafficVolleyTx));
        strings.add(String.valueOf(wifiStatus));
        strings.add(String.valueOf(bluetoothStatus));
        strings.add(String.valueOf(trackingStatus));
        // Both timestamps pass through the Date getters and the shared formatter, so the row shows
        // them only to whole seconds.
        strings.add(getCreatedDateInDateFormat());
        strings.add(getUpdatedDateInDateFormat());

        return TextUtils.join(",", strings);
    }

    public Date getUpdatedDateInDate() {
        return new Date(updatedTime);
    }

    public String getUpdatedDateInDateFormat() {
        return dateFormat.format(getUpdatedDateInDate());
    }

    /**
     * Lists keys rather than labels, joined with ';' instead of ','. The first three keys and
     * geoTime have no counterpart in either CSV method, and the two timestamps are absent here.
     */
    public static String getDefaultFilterText() {
        List<String> strings = new ArrayList<>();

        strings.add("appVer");
        strings.add("osVer");
        strings.add("deviceId");
        strings.add("provider");
        strings.add("lat");
        ListUtil.addAll(strings, "lng", "accu", "altitude", "verAccu");
        ListUtil.addAll(strings, "bearing", "berAccu", "speed", "speedAccu");
        ListUtil.addAll(strings, "act", "event", "locId", "beaconData");
        ListUtil.addAll(strings, "adId", "batLevel", "batScale", "traUidRx");
        ListUtil.addAll(strings, "traUidTx", "traMobRx", "traMobTx", "traTotRx");
        ListUtil.addAll(strings, "traTotTx", "traVolRx", "traVolTx", "wifiSta");
        strings.add("blueSta");
        strings.add("trackingStatus");
        strings.add("geoTime");

        return TextUtils.join(";", strings);
    }
}
