/*
 * One geofence log row holds a key, a location ID, an integer status, and created/updated
 * epoch-millisecond times, both defaulting to the moment of construction. It writes itself as a
 * CSV row matching the header from getCsvColumnString.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GeoFenceLogGeoFenceEntity {

    // -------------------------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------------------------

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * id
     */
    public long id;

    /**
     * ロケーションID
     */
    public long locationId;

    /**
     * 状態
     */
    public int status;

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
        // id appears in neither the header nor the row, so CSV output cannot be mapped back to a
        // table key.
        ArrayList<String> values = new ArrayList<>();
        values.add("ロケーションID");
        values.add("状態");
        values.add("作成日時");
        values.add("更新日時");
        return TextUtils.join(",", values);
    }

    /**
     * <p>作成日時を Date クラスで取得します。
     *
     * @return 作成日時 Date
     */
    public Date getCreatedDateInDate() {
        return new Date(createdDate);
    }

    /**
     * <p>作成日時を dateFormat のフォーマットの文字列で取得します。
     *
     * @return 作成日時の文字列
     */
    public String getCreatedDateInDateFormat() {
        return dateFormat.format(getCreatedDateInDate());
    }

    /**
     * <p>CSV項目文字列を取得します。
     *
     * @return CSV項目文字列
     */
    public String getCsvString() {
        // Values follow the header order: location ID, status, created, updated.
        ArrayList<String> values = new ArrayList<>();
        values.add(String.valueOf(locationId));
        values.add(String.valueOf(status));
        values.add(getCreatedDateInDateFormat());
        values.add(getUpdatedDateInDateFormat());
        return TextUtils.join(",", values);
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
        // Formatted with the same shared pattern as the created time.
        return dateFormat.format(getUpdatedDateInDate());
    }

} // GeoFenceLogGeoFenceEntity
