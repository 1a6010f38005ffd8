/*
 * Sends a single location record and maps the server's reply into a SlideLoggingResult.
 * parseResponse parses the reply with org.json and runs SlideJsonUtils.throwIfError on it. It then
 * rejects any reply without a results key and only after that hands the text to Gson. The nested
 * Builder is a plain holder for the record: its one constructor fills every public field, turning
 * the user and device identifiers into strings and stamping the current time. The two token
 * setters choose between a JWT and a Bearer Authorization header.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class SlideLoggingGeoRequest extends SlideBaseJsonRequest //
        implements TokenableRequest, SpsTokenableRequest {

    /**
     * Constructor
     *
     * @param settings The settings from builder
     * @param url The URL
     * @param responseFuture The response future.
     * @param errorFuture The error future.
     */
    public SlideLoggingGeoRequest(BaseRequest.Settings settings, String url, //
                           RequestFuture<SlideLoggingResult> responseFuture, //
                           RequestFuture<VolleyError> errorFuture) {
        super(settings, url, responseFuture, errorFuture);
    }

    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwIfError(jsonObject);
        // The results check comes after throwIfError, so anything that helper throws takes
        // precedence; a reply missing results ends as VolleyError "Invalid response format".
        if (!jsonObject.has("results")) throw new VolleyError("Invalid response format");

        // Gson maps the re-serialized JSONObject text, not the raw reply string.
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

    @Override
    public void setToken(String accessToken) {
        // Uses the same header name as setSpsAccessToken; token abc gives "Bearer abc" instead of
        // "JWT abc".
        settings.setHeader("Authorization", "Bearer " + accessToken);
    }
    /**
     * A SlideLoggingGeoRequest Builder to help you build the request you need to send.
     */
    public static class Builder {
        public String userId;
        /**
         * Seconds as a decimal string, set by the constructor from the system clock rather than
         * from an argument.
         */
        public String timestamp;
        public String deviceModel;
        /**
         * These initial values never survive construction, because the only constructor assigns
         * every field.
         */
        public int latitudeE6 = -1;
        public int longitudeE6 = -1;

        public int accuracy = -1;
        public int altitude = -1;
        public float speed = 0.0f;
        public float bearing = 0.0f;
        public int satellites = 0;
        public int provider = 0;
        public String label;
        public String source;
        public String note;
        public int networkType = -1;
        public int signalStrength = -1;

        public float horizontalAccuracy = -1;
        public float verticalAccuracy = -1;
        public float speedAccuracy = -1;
        public float bearingAccuracy = -1;
        public float pressure = -1;
        public float humidity = -1;
        public float temperature = -1;
        public long sessionId = 0;
        public int batteryLevel = -1;
        public int batteryStatus = -1;
        public long startTime = -1;
        public long endTime = -1;

        /**
         * Takes the user id as a long and the device id as an int and stores both as decimal
         * strings: userId 1234 gives "1234" and deviceId 7 gives deviceModel "7". The timestamp is
         * the current milliseconds divided by 1000 with integer division, so 12345678 ms gives
         * "12345".
         */
        public Builder(long userId, int deviceId,
                int latitudeE6, int longitudeE6, int accuracy,
                int altitude, float speed, float bearing, int satellites,
                int provider, String label, String source,
                int networkType, int signalStrength, float horizontalAccuracy, float verticalAccuracy,
                float speedAccuracy, float bearingAccuracy, float pressure, float humidity, float temperature,
                long sessionId, int batteryLevel, int batteryStatus, long startTime, long endTime) {

            // Client identifier
            this.userId = Long.toString(userId);

            //Device id
            this.deviceModel = Integer.toString(deviceId);

            // Client timestamp
            this.timestamp = Long.toString(System.currentTimeMillis() / 1000);

            // location latitudeE6
            this.latitudeE6 = latitudeE6;

            // location longitudeE6
            this.longitudeE6 = longitudeE6;

            // location accuracy
            this.accuracy = accuracy;

            // location altitude
            this.altitude = altitude;

            // location speed
            this.speed = speed;

            // location bearing
            this.bearing = bearing;

            // number of satellite
            this.satellites = satellites;

            // location provider
            this.provider = provider;

            // location label
            this.label = label;

            // source is stored as given, null included, like label above.
            this.source = source;

            // note has no constructor parameter and always starts as an empty string.
            this.note = "";

            this.networkType = networkType;

            this.signalStrength = signalStrength;

            this.horizontalAccuracy = horizontalAccuracy;

            this.verticalAccuracy = verticalAccuracy;

            this.speedAccuracy = speedAccuracy;

            this.bearingAccuracy = bearingAccuracy;

            this.pressure = pressure;

            this.humidity = humidity;

            this.temperature = temperature;

            this.sessionId = sessionId;

            this.batteryLevel = batteryLevel;

            this.batteryStatus = batteryStatus;

            this.startTime = startTime;

            this.endTime = endTime;
        }
    }
}
