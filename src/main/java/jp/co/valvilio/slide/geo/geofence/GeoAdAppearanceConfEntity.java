/*
 * Holds the appearance settings of one geofence ad as a table row, and converts it to and from a
 * CSV line, a JSON object and the API model SlideGeofenceGeoAdAppearanceConf. Room reads and
 * writes the public fields directly. The dates are kept as epoch milliseconds and turned into text
 * only through the shared dateFormat. JSON output and input use the same keys and the same date
 * text, so getJSONObject and setJSONObject round-trip each other.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeoAdAppearanceConf;
import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeoAdResultFinal;
import jp.co.valvilio.api.sps.slide.geofence.response.SlideGeofenceGeoAdResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoAdAppearanceConfEntity {

    /**
     * Row key. The DAO's update statement finds the row with WHERE ad_id = this value.
     */
    public long adId;

    public String notificationTitle;
    public String notificationSubTitle;
    public boolean showLockscreenTitle;
    public boolean showLockscreenSubTitle;
    public boolean showLockscreenIcon;
    public boolean vibration;
    public String mapIcon;
    public String mapTitle;
    public String mapButtonTitle;
    /**
     * A Boolean object rather than a primitive, so "not set" can be null. It stays null in the
     * table, becomes the text "null" in CSV, and is left out of JSON.
     */
    public Boolean showMapButton;
    public long createdDate;
    public long updatedDate;


    // constructor

    public GeoAdAppearanceConfEntity() {
        // Both dates start at construction time from two separate clock reads, so they can differ
        // by a millisecond. Room's getAll overwrites both.
        this.createdDate = System.currentTimeMillis();
        this.updatedDate = System.currentTimeMillis();
    }

    // utility

    public final static SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN);

    /**
     * Builds the CSV header with 13 labels, in the same order as the 13 values that getCsvString
     * writes. Keep both lists in step when adding a field.
     */
    public static String getCsvColumnString() {
        List<String> columnsList = new ArrayList<String>();
        columnsList.add("\u5e83\u544aID");
        columnsList.add("\u901a\u77e5\u306e\u30bf\u30a4\u30c8\u30eb");
        columnsList.add("\u901a\u77e5\u306e\u30b5\u30d6\u30bf\u30a4\u30c8\u30eb");
        columnsList.add("\u30ed\u30c3\u30af\u30b9\u30af\u30a4\u30fc\u30f3\u306e\u30bf\u30a4\u30c8\u30eb\u306e\u8868\u793a\u30d5\u30e9\u30b0");
        columnsList.add("\u30ed\u30c3\u30af\u30b9\u30af\u30a4\u30fc\u30f3\u306e\u30b5\u30d6\u30bf\u30a4\u30c8\u30eb\u306e\u8868\u793a\u30d5\u30e9\u30b0");
        columnsList.add("\u30ed\u30c3\u30af\u30b9\u30af\u30a4\u30fc\u30f3\u306e\u30a2\u30a4\u30b3\u30f3\u306e\u8868\u793a\u30d5\u30e9\u30b0");
        columnsList.add("\u30d0\u30a4\u30d6\u306e\u30d5\u30e9\u30b0");
        columnsList.add("\u30de\u30c3\u30d7\u30a2\u30a4\u30b3\u30f3");
        columnsList.add("\u30de\u30c3\u30d7\u30bf\u30a4\u30c8\u30eb");
        columnsList.add("\u30de\u30c3\u30d7\u30dc\u30bf\u30f3\u30bf\u30a4\u30c8\u30eb");
        columnsList.add("\u30de\u30c3\u30d7\u30dc\u30bf\u30f3\u8868\u793a\u30d5\u30e9\u30b0");
        columnsList.add("\u4f5c\u6210\u65e5\u6642");
        columnsList.add("\u66f4\u65b0\u65e5\u6642");
        return TextUtils.join(",", columnsList);
    }

    public Date getCreatedDateInDate() {
        return new Date(createdDate);
    }
    /**
     * Formats in the JVM's default time zone at whole-second precision. For example, 1700000000123
     * ms prints without its 123 ms, so parsing that text back gives 1700000000000.
     */
    public String getCreatedDateInDateFormat() {
        Date baseDate = getCreatedDateInDate();
        return dateFormat.format(baseDate);
    }

    /**
     * Booleans print as "true" or "false", and a null showMapButton prints as "null" through
     * String.valueOf. Values are joined with commas without quoting, so the column count depends
     * on the text fields holding no commas.
     */
    public String getCsvString() {
        List<String> columnsList = new ArrayList<String>();
        String objStr;
        objStr = String.valueOf(this.adId);
        columnsList.add(String.valueOf(objStr));
        columnsList.add(this.notificationTitle);
        columnsList.add(this.notificationSubTitle);
        objStr = String.valueOf(this.showLockscreenTitle);
        columnsList.add(String.valueOf(objStr));
        objStr = String.valueOf(this.showLockscreenSubTitle);
        columnsList.add(String.valueOf(objStr));
        objStr = String.valueOf(this.showLockscreenIcon);
        columnsList.add(String.valueOf(objStr));
        objStr = String.valueOf(this.vibration);
        columnsList.add(String.valueOf(objStr));
        columnsList.add(this.mapIcon);
        columnsList.add(this.mapTitle);
        columnsList.add(this.mapButtonTitle);
        objStr = String.valueOf(this.showMapButton);
        columnsList.add(String.valueOf(objStr));
        columnsList.add(getCreatedDateInDateFormat());
        columnsList.add(getUpdatedDateInDateFormat());
        return TextUtils.join(",", columnsList);
    }

    /**
     * Android's JSONObject.put with a null value leaves the key out, so null text fields and a
     * null showMapButton are absent from the output. Dates are written as formatted text so that
     * setJSONObject can parse them back.
     */
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("ad_id", this.adId);
            json.put("notification_title", this.notificationTitle);
            json.put("notification_sub_title", this.notificationSubTitle);
            json.put("show_lockscreen_title", this.showLockscreenTitle);
            json.put("show_lockscreen_sub_title", this.showLockscreenSubTitle);
            json.put("show_lockscreen_icon", this.showLockscreenIcon);
            json.put("vibration", this.vibration);
            json.put("map_icon", this.mapIcon);
            json.put("map_title", this.mapTitle);
            json.put("map_button_title", this.mapButtonTitle);
            json.put("show_map_button", this.showMapButton);
            json.put("created_date", this.getCreatedDateInDateFormat());
            json.put("updated_date", this.getUpdatedDateInDateFormat());
        } catch (JSONException e) {
            // The object built up to the failing put is still returned.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Copies only the display settings. adId and both dates are not part of the API model.
     */
    public SlideGeofenceGeoAdAppearanceConf getSlideGeofenceGeoAdAppearanceConf() {
        SlideGeofenceGeoAdAppearanceConf value = new SlideGeofenceGeoAdAppearanceConf();
        value.setNotificationTitle(this.notificationTitle);
        value.setNotificationSubTitle(this.notificationSubTitle);
        value.setShowLockscreenTitle(this.showLockscreenTitle);
        value.setShowLockscreenSubTitle(this.showLockscreenSubTitle);
        value.setShowLockscreenIcon(this.showLockscreenIcon);
        value.setVibration(this.vibration);
        value.setMapIcon(this.mapIcon);
        value.setMapTitle(this.mapTitle);
        value.setMapButtonTitle(this.mapButtonTitle);
        value.setShowMapButton(this.showMapButton);
        return value;
    }

    public Date getUpdatedDateInDate() {
        return new Date(updatedDate);
    }
    public String getUpdatedDateInDateFormat() {
        Date baseDate = getUpdatedDateInDate();
        return dateFormat.format(baseDate);
    }

    /**
     * Only keys that are present overwrite fields, and missing keys keep their current values. A
     * JSONException stops at the first bad key, but fields assigned before it stay changed. A date
     * that fails to parse keeps its old value, and a successful parse loses the milliseconds.
     */
    public void setJSONObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (jsonObject.has("ad_id")) { this.adId = jsonObject.getLong("ad_id"); }
            if (jsonObject.has("notification_title")) { this.notificationTitle = jsonObject.getString("notification_title"); }
            if (jsonObject.has("notification_sub_title")) { this.notificationSubTitle = jsonObject.getString("notification_sub_title"); }
            if (jsonObject.has("show_lockscreen_title")) { this.showLockscreenTitle = jsonObject.getBoolean("show_lockscreen_title"); }
            if (jsonObject.has("show_lockscreen_sub_title")) { this.showLockscreenSubTitle = jsonObject.getBoolean("show_lockscreen_sub_title"); }
            if (jsonObject.has("show_lockscreen_icon")) { this.showLockscreenIcon = jsonObject.getBoolean("show_lockscreen_icon"); }
            if (jsonObject.has("vibration")) { this.vibration = jsonObject.getBoolean("vibration"); }
            if (jsonObject.has("map_icon")) { this.mapIcon = jsonObject.getString("map_icon"); }
            if (jsonObject.has("map_title")) { this.mapTitle = jsonObject.getString("map_title"); }
            if (jsonObject.has("map_button_title")) { this.mapButtonTitle = jsonObject.getString("map_button_title"); }
            if (jsonObject.has("show_map_button")) { this.showMapButton = jsonObject.getBoolean("show_map_button"); }
            if (jsonObject.has("created_date")) {
                String baseDateString = jsonObject.getString("created_date");
                try {
                    Date cs = dateFormat.parse(baseDateString);
                    this.createdDate = cs.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject.has("updated_date")) {
                String baseDateString = jsonObject.getString("updated_date");
                try {
                    Date cs = dateFormat.parse(baseDateString);
                    this.updatedDate = cs.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the ten display fields and leaves adId and both dates unchanged; a null argument
     * changes nothing.
     */
    public void setSlideGeofenceGeoAdAppearanceConf(SlideGeofenceGeoAdAppearanceConf value) {
        if (value == null) {
            return;
        }
        this.notificationTitle = value.getNotificationTitle();
        this.notificationSubTitle = value.getNotificationSubTitle();
        this.showLockscreenTitle = value.getShowLockscreenTitle();
        this.showLockscreenSubTitle = value.getShowLockscreenSubTitle();
        this.showLockscreenIcon = value.getShowLockscreenIcon();
        this.vibration = value.getVibration();
        this.mapIcon = value.getMapIcon();
        this.mapTitle = value.getMapTitle();
        this.mapButtonTitle = value.getMapButtonTitle();
        this.showMapButton = value.getShowMapButton();
    }

    /**
     * adId is assigned before the configuration is checked, so a result whose configuration is
     * null still updates the id but none of the display fields.
     */
    public void setSlideGeofenceGeoAdResultFinal(SlideGeofenceGeoAdResultFinal value) {
        if (value == null) {
            return;
        }
        SlideGeofenceGeoAdResult results = value.getResults();
        if (results == null) {
            return;
        }
        this.adId = results.getAdInfo().getAdId();
        SlideGeofenceGeoAdAppearanceConf geoAdAppearanceConf = results.getGeoAdAppearanceConf();
        if (geoAdAppearanceConf == null) {
            return;
        }
        setSlideGeofenceGeoAdAppearanceConf(geoAdAppearanceConf);
    }

}
