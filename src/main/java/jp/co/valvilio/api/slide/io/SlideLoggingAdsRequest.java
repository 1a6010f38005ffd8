/*
 * Builds and parses a POST that logs one action on an ad, together with device, location and
 * motion context. The Builder takes nearly every value in its constructor and stamps the request
 * time. build checks the required values, picks the guest or the regular logging endpoint and
 * writes all fields into one JSON object with fixed key names. That text becomes the body sent by
 * SlideBaseJsonRequest. parseResponse checks for an API error and a "results" key before mapping
 * the reply to SlideLoggingResult.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideLoggingAdsRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {


    /* Builder for SlideLoggingAdsRequest */
    public static class Builder {
        /**
         * The ad id and action type are stored as decimal text and sent as JSON strings; adId 1234
         * becomes "1234".
         */
        public String adId;
        public String actionType;
        /**
         * Holds seconds, not milliseconds, because the constructor divides by 1000; for example,
         * 90500 ms becomes "90".
         */
        public String requestDatetime;
        /**
         * -1 marks screen, appVersion, osVersion and position as unset, and build rejects any
         * negative value for these four.
         */
        public int screen = -1;
        public int appVersion = -1;
        public int osVersion = -1;
        public int position = -1;
        /**
         * Unlike in the ad list builder, zero coordinates are still written to the body.
         */
        public float latitude = 0.0f;
        public float longitude = 0.0f;
        public int duration = 0;
        public int scroll = 0;
        public String deviceId;
        public String trackId;
        public String abUi;
        public int theme = -1;
        public int wifi = -1;
        /**
         * These defaults are overwritten, because the constructor assigns every field except
         * guest.
         */
        public float accuracy = -1.0f;
        public float altitude = -1.0f;
        public float altitudeAccuracy = -1.0f;
        public float bearing = -1.0f;
        public float bearingAccuracy = -1.0f;
        public float speed = -1.0f;
        public float speedAccuracy = -1.0f;
        public long timestamp = 0;
        public int activity = -1;
        public int event = -1;
        public long locationId = -1L;
        public long geoAdId = -1L;
        /**
         * The constructor never touches guest; set it to true before build to send the log to the
         * guest endpoint.
         */
        public boolean guest = false;

        /**
         * Takes the values in this fixed order; the locationAccuracy parameter fills the accuracy
         * field.
         */
        public Builder(long adId, int actionType, int screen, int appVersion,
                       int osVersion, int position, float latitude, float longitude,
                       int duration, int scroll, String deviceId, String trackId, int theme, int wifi,
                       float locationAccuracy, float altitude, float altitudeAccuracy,
                       float bearing, float bearingAccuracy, float speed, float speedAccuracy,
                       long timestamp, int activity, int event, long locationId, long geoAdId) {

            this.adId = Long.toString(adId);
            this.actionType = Integer.toString(actionType);
            // Stamped when the builder is made, not when build or the send runs, so a builder kept
            // around logs that earlier time.
            this.requestDatetime = Long.toString(System.currentTimeMillis() / 1000);
            this.screen = screen;
            this.appVersion = appVersion;
            this.osVersion = osVersion;
            this.position = position;
            this.latitude = latitude;
            this.longitude = longitude;
            this.duration = duration;
            this.scroll = scroll;
            this.deviceId = deviceId;
            this.trackId = trackId;
            this.abUi = "";
            this.theme = theme;
            this.wifi = wifi;
            accuracy = locationAccuracy;
            this.altitude = altitude;
            this.altitudeAccuracy = altitudeAccuracy;
            this.bearing = bearing;
            this.bearingAccuracy = bearingAccuracy;
            this.speed = speed;
            this.speedAccuracy = speedAccuracy;
            this.timestamp = timestamp;
            this.activity = activity;
            this.event = event;
            this.locationId = locationId;
            this.geoAdId = geoAdId;
        }

        /**
         * Build request with parameter specified by this builder
         *
         * @param listener      completion listener
         * @param errorListener error listener
         * @return new {@code SlideLoggingAdsRequest}
         */
        public final SlideLoggingAdsRequest build(RequestFuture listener, RequestFuture errorListener) {
            // verify the required parameter 'adId' is set
            if (adId == null) {
                // The constructor always fills adId, actionType and requestDatetime, so these
                // three checks only fail if a caller sets the public fields to null afterwards.
                throw new IllegalArgumentException("Required parameter 'adId' not set");
            }

            // verify the required parameter 'action_type' is set
            if (actionType == null) {
                throw new IllegalArgumentException("Required parameter 'actionType' not set");
            }

            // verify the required parameter 'request_datetime' is set
            if (requestDatetime == null) {
                throw new IllegalArgumentException("Required parameter 'requestDatetime' not set");
            }

            // verify the required parameter 'screen' is set
            if (screen < 0) {
                // Zero passes; only negative values, such as the -1 default, count as missing.
                throw new IllegalArgumentException("Required parameter 'screen' not set");
            }

            // verify the required parameter 'app_version' is set
            if (appVersion < 0) {
                throw new IllegalArgumentException("Required parameter 'appVersion' not set");
            }

            // verify the required parameter 'os_version' is set
            if (osVersion < 0) {
                throw new IllegalArgumentException("Required parameter 'osVersion' not set");
            }

            // verify the required parameter 'position' is set
            if (position < 0) {
                throw new IllegalArgumentException("Required parameter 'position' not set ");
            }

            // verify the required parameter 'device_id' is set
            if (deviceId == null) {
                // deviceId is the only constructor string checked for null. A null trackId instead
                // makes JSONObject.put drop the trackId key from the body.
                throw new IllegalArgumentException("Required parameter 'deviceId' not set");
            }

            Settings settings;

            // guest only chooses between the two logging URLs; the method and API version are the
            // same either way.
            if(guest) {
                settings = new Settings(Request.Method.POST,
                        SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_GUEST_LOGGING_ADS, SlideConfig.Version.DEFAULT));
            } else {
                settings = new Settings(Request.Method.POST,
                        SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_LOGGING_ADS, SlideConfig.Version.DEFAULT));
            }

            // The key names written here differ from the field names; for example, accuracy is
            // sent as accu, timestamp as tms and locationId as locId.
            JSONObject request = new JSONObject();
            try {
                request.put("adId", adId);
                request.put("actionType", actionType);
                request.put("requestDatetime", requestDatetime);
                request.put("screen", screen);
                // platform is always 0 and has no builder field behind it.
                request.put("platform", 0);
                request.put("appVersion", appVersion);
                request.put("osVersion", osVersion);
                request.put("position", position);
                // Float values widen to double in put, so the text shows the float's exact value:
                // 0.5f stays 0.5, but 35.1f is written as 35.099998474121094.
                request.put("lat", latitude);
                request.put("lng", longitude);
                request.put("duration", duration);
                request.put("scroll", scroll);
                request.put("deviceId", deviceId);
                request.put("trackId", trackId);
                request.put("abUi", abUi);
                request.put("theme", theme);
                request.put("wifi", wifi);
                request.put("accu", accuracy);
                request.put("alt", altitude);
                request.put("altAccu", altitudeAccuracy);
                request.put("bearing", bearing);
                request.put("bearingAcc", bearingAccuracy);
                request.put("speed", speed);
                request.put("speedAcc", speedAccuracy);
                request.put("tms", timestamp);
                request.put("activity", activity);
                request.put("event", event);
                request.put("locId", locationId);
                request.put("geoAdId", geoAdId);

            } catch (JSONException e) {
                // put with a double throws JSONException for NaN or infinite values, so a NaN in
                // any float field ends here as an AssertionError.
                throw new AssertionError(e);
            }

            // The body text is fixed at this point; changing builder fields after build does not
            // alter what is sent.
            String json = request.toString();
            SlideLoggingAdsRequest logRequest = new SlideLoggingAdsRequest(settings, json, listener, errorListener);
            logRequest.setToken("");
            return logRequest;
        }
    }

    /**
     * Not usable: always throws.
     */
    public SlideLoggingAdsRequest() {
        super(null, null, null, null);
        throw null;
    }

    /**
     * Create method
     *
     * @param settings request settings (see {@link BaseRequest.Settings} for details)
     */
    public SlideLoggingAdsRequest(Settings settings,
                                  String json,
                                  RequestFuture listener,
                                  RequestFuture errorListener) {
        super(settings, json, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String jsonString)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // throw if API error response
        JSONObject response = new JSONObject(jsonString);
        SlideJsonUtils.throwIfError(response);
        // check
        if (!response.has("results")) {
            throw new VolleyError("Invalid response format");
        }
        // parse response
        SlideLoggingResult result = gson.fromJson(response.toString(), SlideLoggingResult.class);
        return (Object) result;
    }

    @Override
    public void setToken(String accessToken) {
        // Both token setters write under the same Authorization header name, with a Bearer prefix
        // here and a JWT prefix below.
        AuthorizationHeaders.setPrefixedHeader("Bearer ", accessToken, settings, "Authorization");
    }

    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", accessToken, settings, "Authorization");
    }
}
