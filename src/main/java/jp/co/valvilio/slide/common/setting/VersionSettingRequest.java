/*
 * Setting request whose parseResponse turns the response body into a VersionModel. The body is
 * first parsed into a JSONObject and checked by SlideJsonUtils.throwOnError with the SlideLegacy
 * error body type. Only after that check does Gson map the same string onto VersionModel.
 */
package jp.co.valvilio.slide.common.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionSettingRequest extends SettingBaseJsonRequest {

    public static class Builder {
        public String value;
    }

    public VersionSettingRequest(Settings settings, Response.Listener listener, Response.ErrorListener eListener) {
        super(settings, listener, eListener);
    }

    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // A body that is not a JSON object throws JSONException here, before any error check or
        // Gson mapping.
        JSONObject object = new JSONObject(response);
        SlideJsonUtils.throwOnError(object, ErrorBodyType.SlideLegacy);
        return (VersionModel) gson.fromJson(response, VersionModel.class);
    }
}
