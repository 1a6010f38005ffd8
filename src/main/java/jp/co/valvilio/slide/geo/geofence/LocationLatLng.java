/*
 * Holds a latitude/longitude pair, defaulting to 0.0, 0.0. It converts the pair into a two-cell
 * CSV piece, a JSON object or a lazily built Maps LatLng. LocationAddress embeds one and delegates
 * its coordinate columns and nested JSON to it.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationLatLng {
    public double latitude = 0.0;
    public double longitude = 0.0;

    public LatLng latLng = null;

    public LocationLatLng() {
    }

    public static String getCsvColumnString() {
        ArrayList<String> data = new ArrayList<>();
        data.add("緯度");
        data.add("経度");
        return TextUtils.join(",", data);
    }

    public String getCsvString() {
        ArrayList<String> data = new ArrayList<>();
        // String.valueOf keeps full double precision, e.g. 35.0 becomes "35.0", with no rounding
        // or locale formatting.
        data.add(String.valueOf(latitude));
        data.add(String.valueOf(longitude));
        return TextUtils.join(",", data);
    }

    /**
     * JSONObject.put rejects NaN and infinite doubles with a JSONException. That exception is
     * caught, so such a value yields an object missing that key and, if latitude fails, longitude
     * as well.
     */
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", latitude);
            json.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Built on the first call and reused afterwards. Later changes to latitude or longitude, for
     * instance through setJSONObject, do not show in the returned value.
     */
    public LatLng getLatLng() {
        if (latLng == null) {
            this.latLng = new LatLng(latitude, longitude);
        }
        return latLng;
    }

    /**
     * A missing key leaves the current value in place, and null input changes nothing.
     */
    public void setJSONObject(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            if (json.has("latitude")) {
                this.latitude = json.getDouble("latitude");
            }
            if (json.has("longitude")) {
                this.longitude = json.getDouble("longitude");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
