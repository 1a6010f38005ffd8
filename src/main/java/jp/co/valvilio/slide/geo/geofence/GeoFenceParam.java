/*
 * Carries geofence map and timing settings with defaults, and converts them to a CSV header and
 * row and to and from a JSONObject. The two times are held as epoch milliseconds in long fields
 * but travel as yyyy/MM/dd HH:mm:ss text through the shared dateFormat. As a result, getJSONObject
 * followed by setJSONObject drops milliseconds: a startTime of 1500 comes back as 1000.
 * setJSONObject overwrites only the fields whose keys are present and keeps the current values for
 * the rest.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoFenceParam {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    // ズームレベル
    public Integer zoomLevel = 16;

    /**
     * meter and zoomType are boxed like zoomLevel; a null value goes through
     * String.valueOf(Object) and prints as null in the CSV.
     */
    public Integer meter = 500;

    public Integer zoomType = 0;

    // 開始日時
    public long startTime = 0;

    // 有効期限
    public long expirationTime = 0;
    
    // 停留だと判断する経過時間（ミリ秒）
    public int loiteringDelay = 5000;

    // 応答性（ミリ秒）
    public int notificationResponsiveness = 0;

    // 実行内容IDのリスト
    public String actionIdArray = null;

    /**
     * Eight labels in the same order getCsvString writes its values; the two date labels state the
     * text pattern those values use.
     */
    public static String getCsvColumnString() {
        List<String> columns = new ArrayList<>();
        columns.add("ズームレベル"); // zoomLevel
        columns.add("ズームメートル"); // meter
        columns.add("ズーム種類"); // zoomType
        columns.add("開始日時（yyyy/MM/dd HH:mm:ss）"); // startTime
        columns.add("有効期限（yyyy/MM/dd HH:mm:ss）"); // expirationTime
        columns.add("停留だと判断する経過時間（ミリ秒）"); // loiteringDelay
        columns.add("応答性（ミリ秒）"); // notificationResponsiveness
        columns.add("実行内容のidのリスト"); // actionIdArray

        return TextUtils.join(",", columns);
    }

    public Date getStartDateInDate() {
        return new Date(startTime);
    }

    public String getStartDateInDateFormat() {
        return dateFormat.format(getStartDateInDate());
    }

    public Date getExpirationDateInDate() {
        return new Date(expirationTime);
    }

    public String getExpirationDateInDateFormat() {
        return dateFormat.format(getExpirationDateInDate());
    }

    /**
     * actionIdArray is the only field with an explicit empty fallback, so a null list becomes an
     * empty last column.
     */
    public String getCsvString() {
        List<String> strings = new ArrayList<>();

        strings.add(String.valueOf(zoomLevel));
        strings.add(String.valueOf(meter));
        strings.add(String.valueOf(zoomType));
        // A time of 0 formats as the epoch instant in the default time zone, for example
        // 1970/01/01 00:00:00 in UTC.
        strings.add(getStartDateInDateFormat());
        strings.add(getExpirationDateInDateFormat());
        strings.add(String.valueOf(loiteringDelay));
        strings.add(String.valueOf(notificationResponsiveness));
        strings.add(actionIdArray != null ? actionIdArray : "");

        return TextUtils.join(",", strings);
    }

    /**
     * Any JSONException is printed and the object built so far is returned. A null actionIdArray
     * leaves action_id_array out, because JSONObject.put with a null value removes the mapping.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("zoom_level", zoomLevel);
            jsonObject.put("meter", meter);
            jsonObject.put("zoom_type", zoomType);
            jsonObject.put("start_date", getStartDateInDateFormat());
            jsonObject.put("expiration_date", getExpirationDateInDateFormat());
            jsonObject.put("loitering_delay", loiteringDelay);
            jsonObject.put("notification_responsiveness", notificationResponsiveness);
            jsonObject.put("action_id_array", actionIdArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Keys are read in a fixed order inside one try. A value of the wrong type, such as a
     * non-numeric zoom_level, throws JSONException, which leaves every later key unapplied while
     * earlier keys stay set.
     */
    public void setJSONObject(JSONObject jsonObject) {
        if (jsonObject == null) return;

        try {
            if (jsonObject.has("zoom_level")) {
                this.zoomLevel = jsonObject.getInt("zoom_level");
            }

            if (jsonObject.has("meter")) {
                this.meter = jsonObject.getInt("meter");
            }

            if (jsonObject.has("zoom_type")) {
                this.zoomType = jsonObject.getInt("zoom_type");
            }

            if (jsonObject.has("start_date")) {
                String dateText = jsonObject.getString("start_date");
                try {
                    // An unparseable date keeps the previous startTime; only this key is skipped,
                    // and the keys after it are still read.
                    Date date = dateFormat.parse(dateText);
                    this.startTime = date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (jsonObject.has("expiration_date")) {
                String dateText = jsonObject.getString("expiration_date");
                try {
                    Date date = dateFormat.parse(dateText);
                    this.expirationTime = date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (jsonObject.has("loitering_delay")) {
                this.loiteringDelay = jsonObject.getInt("loitering_delay");
            }

            if (jsonObject.has("notification_responsiveness")) {
                this.notificationResponsiveness = jsonObject.getInt("notification_responsiveness");
            }

            // When getJSONObject left this key out for a null value, the field here keeps whatever
            // it held.
            if (jsonObject.has("action_id_array")) {
                this.actionIdArray = jsonObject.getString("action_id_array");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
