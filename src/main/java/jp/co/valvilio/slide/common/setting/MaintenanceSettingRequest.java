/*
 * Parses a server-status JSON response into a MaintenanceModel, after SlideJsonUtils has checked
 * the parsed tree for an error body of the SlideLegacy type. The nested Builder only picks one of
 * two status URLs from a flag.
 */
package jp.co.valvilio.slide.common.setting;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceSettingRequest extends SettingBaseJsonRequest {

    @Override
    public final MaintenanceModel parseResponse(String response)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // Parsing into a JSONObject first makes malformed text fail with JSONException before Gson
        // runs, and gives throwOnError a tree to inspect.
        JSONObject serverStatus = new JSONObject(response);
        SlideJsonUtils.INSTANCE.throwOnError(serverStatus, ErrorBodyType.SlideLegacy);
        return gson.fromJson(response, MaintenanceModel.class);
    }

    protected MaintenanceSettingRequest() {
        super(null, null, null);
    }

    public static class Builder {

        public final String url;

        public Builder(final boolean enableCAE) {
            // true selects the first status URL and false the second; both end in the same file
            // path.
            if (enableCAE) {
                url = "http://stg.service.example/static/android/server_status.json";
            } else {
                url = "https://www.service.example/static/android/server_status.json";
            }
        }
    }
}
