/*
 * Sends a batch of geo log entries and turns the server's reply into a SlideLoggingResult. The
 * nested Builder collects app, OS and device values plus the log list, and toJson renders them as
 * the JSON body. The request class itself only parses replies and sets the Authorization header.
 * Reply parsing runs in a fixed order: org.json parse, SlideJsonUtils.throwIfError, a results-key
 * check, then Gson.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlideLoggingGeoDataRequest extends SlideBaseJsonRequest //
        implements TokenableRequest, SpsTokenableRequest {

    /**
     * Constructor
     *
     * @param settings The settings from builder
     * @param url The URL
     * @param responseFuture The response future.
     * @param errorFuture The error future.
     */
    public SlideLoggingGeoDataRequest(BaseRequest.Settings settings, String url, //
                                      RequestFuture<SlideLoggingResult> responseFuture, //
                                      RequestFuture<VolleyError> errorFuture) {
        super(settings, url, responseFuture, errorFuture);
    }

    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwIfError(jsonObject);
        // A reply that gets past throwIfError but has no results key is rejected here, before Gson
        // runs; a body such as {"status":"ok"} ends as VolleyError "Invalid response format".
        if (!jsonObject.has("results")) throw new VolleyError("Invalid response format");

        return gson.fromJson(jsonObject.toString(), SlideLoggingResult.class);
    }

    /**
     * Set some sps access token to pass to the header for your request.
     *
     * @param accessToken The sps access token to set.
     */
    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        settings.setHeader("Authorization", "JWT " + accessToken);
    }

    /**
     * Writes the same Authorization header as setSpsAccessToken, but with the Bearer prefix; token
     * abc gives "Bearer abc".
     */
    @Override
    public void setToken(String accessToken) {
        settings.setHeader("Authorization", "Bearer " + accessToken);
    }

    /**
     * A SlideLoggingGeoDataRequest Builder to help you build the request you need to send.
     */
    public static class Builder {
        public Integer appVersion;
        public Integer osVersion;
        public String deviceId;
        public ArrayList<SlideGeoLog> geoLogs;

        public Integer platform = 0;

        /**
         * The raw ArrayList is stored unchecked as geoLogs and by reference, so later changes to
         * the caller's list appear in the next toJson.
         */
        public Builder(Integer appVersion, Integer osVersion, String deviceId, ArrayList logs) {
            // APP version
            this.appVersion = appVersion;

            // OS version
            this.osVersion = osVersion;

            // Device identify
            this.deviceId = deviceId;

            this.geoLogs = logs;
        }

        public final JSONObject toJson() {
            try {

                JSONObject bodyObj = new JSONObject();

                // Null fields are left out of the body rather than sent as null; with osVersion
                // null, no osVersion key appears.
                if (platform != null) {
                    bodyObj.put("platform", platform);
                }
                if (appVersion != null) {
                    bodyObj.put("appVersion", appVersion.intValue());
                }
                if (osVersion != null) {
                    bodyObj.put("osVersion", osVersion.intValue());
                }
                if (deviceId != null) {
                    bodyObj.put("deviceId", deviceId);
                }

                bodyObj.put("ver", 1);
                // Gson renders the log list as a JSON array string, which org.json reparses so it
                // can go under data. An empty list gives []. A null list gives the text null,
                // which JSONArray rejects with the exception caught below.
                String json = (new Gson()).toJson(this.geoLogs);
                JSONArray jsonArray = new JSONArray(json);

                bodyObj.put("data", jsonArray);

                return bodyObj;

            } catch (JSONException e) {
                // Turns the checked JSONException into an unchecked AssertionError, so callers of
                // toJson handle no checked exception.
                throw new AssertionError(e);
            }
        }
    }
}
