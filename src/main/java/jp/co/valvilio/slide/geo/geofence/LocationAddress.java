/*
 * Holds one Japanese-style postal address and its coordinates, and turns them into three forms.
 * The first is a CSV row whose column order matches the header from getCsvColumnString. The second
 * is a compact display string built from the non-blank address parts. The third is a JSON object
 * that setJSONObject can read back. Every address field is public and nullable, and each reader
 * treats null as absent, writing an empty cell or skipping the part. The coordinates sit in a
 * LocationLatLng created with the object, and their CSV and JSON pieces are delegated to it.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationAddress {

    /**
     * Created eagerly so getCsvString, getJSONObject and setJSONObject can call into it without a
     * null check.
     */
    public LocationLatLng latLng = new LocationLatLng();
    public String geoHash = null;
    public String postalCode = null;
    public String adminArea = null;
    public String subAdminArea = null;
    public String locality = null;
    public String subLocality = null;
    public String chome = null;
    public String banChiAndGou = null;
    public String buildingName = null;
    public String roomNumber = null;
    public String shopName = null;
    public String phoneNumber = null;

    public LocationAddress() {}

    /**
     * Builds the 14-column header: two coordinate columns from LocationLatLng, then twelve address
     * labels. The labels follow the same order in which getAddressWordCsvString writes its values,
     * so the header and getCsvString rows line up column for column.
     */
    public static String getCsvColumnString() {

        ArrayList<String> data = new ArrayList<>();

        data.add(LocationLatLng.getCsvColumnString());
        data.add("GeoHash");
        data.add("郵便番号");
        data.add("都道府県");
        data.add("市");

        data.add("区");
        data.add("町");
        data.add("丁目");
        data.add("何番地ー何号");

        data.add("建物名");
        data.add("部屋番号");
        data.add("店名");
        data.add("電話番号");
        return TextUtils.join(",", data);
    }

    /**
     * Writes the twelve address fields in header order, turning null into an empty cell so the
     * cell count stays at twelve however many fields are set. Values are joined as they are, so
     * each must be free of commas to keep the columns aligned.
     */
    public String getAddressWordCsvString() {

        ArrayList<String> data = new ArrayList<>();
        data.add(geoHash != null ? geoHash : "");
        data.add(postalCode != null ? postalCode : "");
        data.add(adminArea != null ? adminArea : "");
        data.add(subAdminArea != null ? subAdminArea : "");
        data.add(locality != null ? locality : "");
        data.add(subLocality != null ? subLocality : "");
        data.add(chome != null ? chome : "");
        data.add(banChiAndGou != null ? banChiAndGou : "");
        data.add(buildingName != null ? buildingName : "");
        data.add(roomNumber != null ? roomNumber : "");
        data.add(shopName != null ? shopName : "");
        data.add(phoneNumber != null ? phoneNumber : "");
        return TextUtils.join(",", data);
    }

    /**
     * Builds one display string from the address parts in broad-to-narrow order, joined with no
     * separator. A part is skipped when it is null or whitespace-only, but an included part keeps
     * its own surrounding spaces. Postal code, geohash and phone number are never included.
     */
    public String getAddressWordString() {

        ArrayList<String> data = new ArrayList<>();
        if (adminArea != null && adminArea.trim().length() > 0) {
            data.add(adminArea);
        }

        if (subAdminArea != null && subAdminArea.trim().length() > 0) {
            data.add(subAdminArea);
        }

        if (locality != null && locality.trim().length() > 0) {
            data.add(locality);
        }

        if (subLocality != null && subLocality.trim().length() > 0) {
            data.add(subLocality);
        }

        // The chome and banChiAndGou parts are joined with a hyphen and added as one piece. For
        // example, chome "3" and banChiAndGou "5-8" give "3-5-8", so with only locality "X" also
        // set the result is "X3-5-8". If only one of the two is set, no hyphen appears.
        ArrayList<String> cyoumeArray = new ArrayList<>();
        if (chome != null && chome.trim().length() > 0) {
            cyoumeArray.add(chome);
        }

        if (banChiAndGou != null && banChiAndGou.trim().length() > 0) {
            cyoumeArray.add(banChiAndGou);
        }

        // When both parts are blank the list is empty and the join yields an empty string, which
        // the check below drops.
        String totalCyoume = TextUtils.join("-", cyoumeArray);
        if (totalCyoume != null && totalCyoume.trim().length() > 0) {
            data.add(totalCyoume);
        }

        if (buildingName != null && buildingName.trim().length() > 0) {
            data.add(buildingName);
        }

        if (roomNumber != null && roomNumber.trim().length() > 0) {
            data.add(roomNumber);
        }

        if (shopName != null && shopName.trim().length() > 0) {
            data.add(shopName);
        }
        return TextUtils.join("", data);
    }

    /**
     * One full data row: two coordinate cells followed by twelve address cells, 14 in all,
     * matching getCsvColumnString.
     */
    public String getCsvString() {
        ArrayList<String> data = new ArrayList<>();
        data.add(latLng.getCsvString());
        data.add(getAddressWordCsvString());
        return TextUtils.join(",", data);
    }

    /**
     * Writes the coordinates as a nested object and each address field under a snake_case key;
     * note that chome is stored under "cyou_me". With Android's JSONObject, putting a null value
     * removes the key, so unset fields are simply absent. On a JSONException the stack trace is
     * printed and the object built so far is returned.
     */
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("locationLatLng", latLng.getJSONObject());
            json.put("geo_hash", geoHash);
            json.put("postal_code", postalCode);
            json.put("admin_area", adminArea);
            json.put("sub_admin_area", subAdminArea);
            json.put("locality", locality);
            json.put("sub_locality", subLocality);
            json.put("cyou_me", chome);
            json.put("ban_chi_and_gou", banChiAndGou);
            json.put("building_name", buildingName);
            json.put("room_number", roomNumber);
            json.put("shop_name", shopName);
            json.put("phone_number", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Reads the keys that getJSONObject writes. A missing key leaves the current field untouched,
     * so this merges into the object rather than resetting it. Null input changes nothing.
     */
    public void setJSONObject(JSONObject json) {
        if (json == null) {
            return;
        }

        // A single try wraps every read, so the first read that throws stops the rest. Fields read
        // before it are updated, and fields after it keep their old values.
        try {
            if (json.has("locationLatLng")) {
                latLng.setJSONObject(json.getJSONObject("locationLatLng"));
            }

            if (json.has("geo_hash")) {
                geoHash = json.getString("geo_hash");
            }

            if (json.has("postal_code")) {
                postalCode = json.getString("postal_code");
            }

            if (json.has("admin_area")) {
                adminArea = json.getString("admin_area");
            }

            if (json.has("sub_admin_area")) {
                subAdminArea = json.getString("sub_admin_area");
            }

            if (json.has("locality")) {
                locality = json.getString("locality");
            }

            if (json.has("sub_locality")) {
                subLocality = json.getString("sub_locality");
            }

            if (json.has("cyou_me")) {
                chome = json.getString("cyou_me");
            }

            if (json.has("ban_chi_and_gou")) {
                banChiAndGou = json.getString("ban_chi_and_gou");
            }

            if (json.has("building_name")) {
                buildingName = json.getString("building_name");
            }

            if (json.has("room_number")) {
                roomNumber = json.getString("room_number");
            }

            if (json.has("shop_name")) {
                shopName = json.getString("shop_name");
            }

            if (json.has("phone_number")) {
                phoneNumber = json.getString("phone_number");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
