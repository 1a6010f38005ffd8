/*
 * Holds one geofence record (location and ad IDs, an address with coordinates, fence parameters,
 * an active flag, and creation/update times in epoch milliseconds) and converts it to and from
 * several forms. JSON round-trips through getJSONObject and setJSONObject, and both timestamps are
 * written and parsed as dateFormat text. The record maps to and from the API model classes, writes
 * CSV rows in the column order of getCsvColumnString, and builds a Play services GeofencingRequest
 * holding a single circular fence. The nested locationAddress and geofenceParam objects are
 * created with the entity, and the setters change them in place instead of replacing them.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.text.TextUtils;

import ch.hsr.geohash.GeoHash;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeofenceData;
import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeofenceParam;
import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceLocationAddress;
import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceLocationLatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoFenceDataEntity {

    // -------------------------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------------------------

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN);

    /**
     * ロケーションID
     */
    public long locationId;

    /**
     * 広告ID
     */
    public long adId;

    /**
     * 所在地住所情報
     */
    public LocationAddress locationAddress = new LocationAddress();

    /**
     * ジオフェンスのパラメータ
     */
    public GeoFenceParam geofenceParam = new GeoFenceParam();

    /**
     * 有効・無効
     */
    public int active = 1;

    /**
     * 作成日時
     */
    public long createdDate = System.currentTimeMillis();

    /**
     * 更新日時
     */
    public long updatedDate = System.currentTimeMillis();

    // -------------------------------------------------------------------------------------------
    // Method
    // -------------------------------------------------------------------------------------------

    /**
     * <p>CSVカラム文字列を取得します。
     *
     * @return CSVカラム文字列
     */
    public static String getCsvColumnString() {
        // Header names must stay in the same order as the values in getCsvString. The nested
        // header text from LocationAddress and GeoFenceParam is inserted exactly as those methods
        // return it.
        ArrayList<String> values = new ArrayList<>();
        values.add("ロケーションID");
        values.add("広告ID");
        values.add(LocationAddress.getCsvColumnString());
        values.add(GeoFenceParam.getCsvColumnString());
        values.add("有効・無効");
        values.add("作成日時");
        values.add("更新日時");
        return TextUtils.join(",", values);
    }

    /**
     * <p>ジオフェンスを取得します。
     *
     * @return Geofence
     */
    private Geofence getGeofence() {
        // The radius in metres starts at 80 and stays there when the selected source value is
        // null. zoomType 1 takes the explicit meter. zoomType 0, any other value, or a null
        // zoomType derives the radius from zoomLevel. Example: zoomType 1 with meter null gives
        // 80; zoomType 2 with zoomLevel 15 gives getRadiusForZoomLevel(15).
        int meter = 80;
        if (geofenceParam.zoomType != null) {
            switch (geofenceParam.zoomType) {
                case 0:
                    if (geofenceParam.zoomLevel != null) {
                        meter = GeoFenceUtil.getRadiusForZoomLevel(geofenceParam.zoomLevel);
                    }
                    break;
                case 1:
                    if (geofenceParam.meter != null) {
                        meter = geofenceParam.meter;
                    }
                    break;
                default:
                    if (geofenceParam.zoomLevel != null) {
                        meter = GeoFenceUtil.getRadiusForZoomLevel(geofenceParam.zoomLevel);
                    }
                    break;
            }
        }
        else {
            if (geofenceParam.zoomLevel != null) {
                meter = GeoFenceUtil.getRadiusForZoomLevel(geofenceParam.zoomLevel);
            }
        }
        // The request ID is locationId as a decimal string, so records with the same locationId
        // produce fences with the same ID. Requires locationAddress.latLng to be non-null. An
        // expirationTime of 0 means never expire. Otherwise the duration is the time left from
        // now, clamped at 0. Example: expirationTime = now + 3600000 gives 3600000, and a time
        // already past gives 0.
        return new Geofence.Builder()
                .setRequestId(String.valueOf(locationId))
                .setCircularRegion(
                        locationAddress.latLng.latitude,
                        locationAddress.latLng.longitude,
                        meter
                )
                .setExpirationDuration(geofenceParam.expirationTime == 0 ? Geofence.NEVER_EXPIRE : Math.max(0, geofenceParam.expirationTime - System.currentTimeMillis()))
                .setLoiteringDelay(geofenceParam.loiteringDelay)
                .setNotificationResponsiveness(geofenceParam.notificationResponsiveness)
                .setTransitionTypes(
                        GeofencingRequest.INITIAL_TRIGGER_ENTER
                                | GeofencingRequest.INITIAL_TRIGGER_EXIT
                                | GeofencingRequest.INITIAL_TRIGGER_DWELL
                )
                .build();
    }

    /**
     * <p>作成日時を Date クラスで取得します。
     *
     * @return 作成日時 Date
     */
    public Date getCreatedDateInDate() {
        // Wraps the stored epoch milliseconds; no conversion happens.
        return new Date(createdDate);
    }

    /**
     * <p>作成日時を dateFormat のフォーマットの文字列で取得します。
     *
     * @return 作成日時の文字列
     */
    public String getCreatedDateInDateFormat() {
        // SimpleDateFormat renders in the device's default time zone. Locale.JAPAN only affects
        // the formatting symbols.
        return dateFormat.format(getCreatedDateInDate());
    }

    /**
     * <p>CSV項目文字列を取得します。
     *
     * @return CSV項目文字列
     */
    public String getCsvString() {
        // Values follow the header order of getCsvColumnString. active is written as its integer,
        // and both dates as dateFormat text.
        ArrayList<String> values = new ArrayList<>();
        values.add(String.valueOf(locationId));
        values.add(String.valueOf(adId));
        values.add(locationAddress.getCsvString());
        values.add(geofenceParam.getCsvString());
        values.add(String.valueOf(active));
        values.add(getCreatedDateInDateFormat());
        values.add(getUpdatedDateInDateFormat());
        return TextUtils.join(",", values);
    }

    /**
     * <p>ジオフェンシングリクエストを取得します。
     *
     * @return ジオフェンシングリクエスト
     */
    public GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With these initial triggers, Play services reports the matching transition straight away
        // if the device is already inside or dwelling when the fence is added.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER
                | GeofencingRequest.INITIAL_TRIGGER_EXIT
                | GeofencingRequest.INITIAL_TRIGGER_DWELL);
        // Each request holds exactly one fence, built from the field values at this moment. The
        // expiration duration is therefore measured from this call.
        builder.addGeofence(getGeofence());
        return builder.build();
    }

    /**
     * <p>JSONObject を取得します。
     *
     * @return JSONObject
     */
    public JSONObject getJSONObject() {
        // Keys match the ones setJSONObject reads. A JSONException is only printed, so the caller
        // can get a partly filled object instead of an error.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("location_id", locationId);
            jsonObject.put("ad_id", adId);
            jsonObject.put("location_address", locationAddress.getJSONObject());
            jsonObject.put("geofence_param", geofenceParam.getJSONObject());
            jsonObject.put("active", active);
            jsonObject.put("created_date", getCreatedDateInDateFormat());
            jsonObject.put("updated_date", getUpdatedDateInDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * <p>GeoFenceデータのAPI定義クラスを取得します。
     *
     * @return GeoFenceデータのAPI定義クラス
     */
    public SlideGeofenceGeofenceData getSlideGeofenceGeofenceData() {
        // Of the address, only latitude and longitude are sent. Of the parameters, only zoom
        // level, meter, zoom type, start time and expiration time are sent. Loitering delay,
        // responsiveness, active and the record timestamps are left out.
        SlideGeofenceGeofenceData data = new SlideGeofenceGeofenceData();
        data.setLocationId(locationId);
        data.setAdId(adId);

        SlideGeofenceLocationAddress geofenceLocationAddress = new SlideGeofenceLocationAddress();
        data.setLocationAddress(geofenceLocationAddress);
        SlideGeofenceLocationLatLng geofenceLocationLatLng = new SlideGeofenceLocationLatLng();
        geofenceLocationAddress.setLocationLatLng(geofenceLocationLatLng);
        geofenceLocationLatLng.setLatitude(locationAddress.latLng.latitude);
        geofenceLocationLatLng.setLongitude(locationAddress.latLng.longitude);

        SlideGeofenceGeofenceParam geofenceFenceParam = new SlideGeofenceGeofenceParam();
        data.setGeofenceParam(geofenceFenceParam);
        geofenceFenceParam.setZoomLevel(geofenceParam.zoomLevel);
        geofenceFenceParam.setMeter(geofenceParam.meter);
        geofenceFenceParam.setZoomType(geofenceParam.zoomType);
        geofenceFenceParam.setStartDate(new Date(geofenceParam.startTime));
        // An expirationTime of 0 becomes Date(0), the epoch, not null.
        geofenceFenceParam.setExpirationDate(new Date(geofenceParam.expirationTime));
        return data;
    }

    /**
     * <p>更新日時を Date クラスで取得します。
     *
     * @return 更新日時 Date
     */
    public Date getUpdatedDateInDate() {
        return new Date(updatedDate);
    }

    /**
     * <p>更新日時を dateFormat のフォーマットの文字列で取得します。
     *
     * @return 更新日時の文字列
     */
    public String getUpdatedDateInDateFormat() {
        return dateFormat.format(getUpdatedDateInDate());
    }

    /**
     * <p>GeoFenceデータの JSONObject から各フィールドにセットします。
     *
     * @param jsonObject GeoFenceデータの JSONObject
     */
    public void setJSONObject(JSONObject jsonObject) {
        // A null argument leaves every field unchanged.
        if (jsonObject == null) {
            return;
        }
        try {
            // Each key is optional, and a missing key keeps the current value, so a partial object
            // acts as a partial update. A value of the wrong type throws JSONException, which
            // stops the remaining keys while the fields already set stay changed.
            if (jsonObject.has("location_id")) {
                locationId = jsonObject.getLong("location_id");
            }
            if (jsonObject.has("ad_id")) {
                adId = jsonObject.getLong("ad_id");
            }
            if (jsonObject.has("location_address")) {
                locationAddress.setJSONObject(jsonObject.getJSONObject("location_address"));
            }
            if (jsonObject.has("geofence_param")) {
                geofenceParam.setJSONObject(jsonObject.getJSONObject("geofence_param"));
            }
            if (jsonObject.has("active")) {
                active = jsonObject.getInt("active");
            }
            if (jsonObject.has("created_date")) {
                String strCreatedDate = jsonObject.getString("created_date");
                try {
                    // If parsing fails, createdDate keeps its old value and the method moves on to
                    // the next key.
                    Date date = dateFormat.parse(strCreatedDate);
                    createdDate = date.getTime();
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject.has("updated_date")) {
                String strUpdatedDate = jsonObject.getString("updated_date");
                try {
                    // Same handling as created_date: unparsable text leaves updatedDate unchanged.
                    Date date = dateFormat.parse(strUpdatedDate);
                    updatedDate = date.getTime();
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>GeoFenceデータのAPI定義クラスをセットにします。
     *
     * @param data GeoFenceデータのAPI定義クラス
     */
    public void setSlideGeofenceGeofenceData(SlideGeofenceGeofenceData data) {
        // A null argument is ignored.
        if (data == null) {
            return;
        }
        locationId = data.getLocationId();
        adId = data.getAdId();

        SlideGeofenceLocationAddress geofenceLocationAddress = data.getLocationAddress();
        // A missing address returns before the fence parameters are read. geofenceParam then keeps
        // its old values even when data carries parameters.
        if (geofenceLocationAddress == null) {
            return;
        }
        SlideGeofenceLocationLatLng geofenceLocationLatLng = geofenceLocationAddress.getLocationLatLng();
        if (geofenceLocationLatLng != null) {
            locationAddress.latLng.latitude = geofenceLocationLatLng.getLatitude();
            locationAddress.latLng.longitude = geofenceLocationLatLng.getLongitude();
            // The geohash is recomputed from the new coordinates at GEO_HASH_CHARACTERS precision,
            // so it stays consistent with latLng.
            locationAddress.geoHash = GeoHash.withCharacterPrecision(locationAddress.latLng.latitude, locationAddress.latLng.longitude, GeoFenceUtil.GEO_HASH_CHARACTERS).toBase32();
        }

        SlideGeofenceGeofenceParam geofenceFenceParam = data.getGeofenceParam();
        if (geofenceFenceParam != null) {
            // These three are copied even when null, which overwrites existing values. A null
            // start or expiration date, by contrast, keeps the old time.
            geofenceParam.zoomLevel = geofenceFenceParam.getZoomLevel();
            geofenceParam.meter = geofenceFenceParam.getMeter();
            geofenceParam.zoomType = geofenceFenceParam.getZoomType();

            Date date = geofenceFenceParam.getStartDate();
            if (date != null) {
                geofenceParam.startTime = date.getTime();
            }
            date = geofenceFenceParam.getExpirationDate();
            if (date != null) {
                geofenceParam.expirationTime = date.getTime();
            }
        }
    }

} // GeoFenceDataEntity
