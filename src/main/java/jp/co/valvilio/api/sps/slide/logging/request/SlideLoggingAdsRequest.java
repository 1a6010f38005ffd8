/*
 * Builds and parses the POST request that logs one action on an ad. A caller fills a Builder
 * through its constructor, may set isGuest, and calls build. build checks the required values,
 * picks the guest or regular logging URL, and serializes every field into one JSON body. It then
 * wraps that body and the two callbacks in a request. setSpsAccessToken writes the Authorization
 * header into the inherited settings, and parseResponse turns the server reply into a
 * SlideLoggingResult or throws.
 */
package jp.co.valvilio.api.sps.slide.logging.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.SlideConfig;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JwtFormatter;

public class SlideLoggingAdsRequest
    extends SlideBaseJsonRequest
    implements SpsTokenableRequest
{
    /**
     * The reply is parsed into a JSONObject first so the error check and the key test can inspect
     * it. Malformed text makes the JSONObject constructor throw JSONException before either check
     * runs. Only after both checks pass is the object written back to a string and mapped by Gson
     * onto SlideLoggingResult.
     */
    @Override
    public final Object parseResponse(final String response)
        throws JsonSyntaxException, JSONException, VolleyError
    {
        // responseで渡されたJSON文字列をGsonでパースする。
        final Gson gson = new Gson();
        final JSONObject jsonObj = new JSONObject(response);

        // result以下にエラーがある場合
        SlideJsonUtils.throwOnError(jsonObj, ErrorBodyType.SlideLegacy);

        // "results"要素が存在しない場合
        if (!jsonObj.has("results"))
        {
            // A reply with no reported error but no results key is treated as a failure, not
            // mapped into an empty result.
            throw new VolleyError("Invalid response format");
        }

        // Return SlideLoggingResult.
        return gson.fromJson(jsonObj.toString(), SlideLoggingResult.class);
    }

    /**
     * The token may be null. It is passed to JwtFormatter with the JWT prefix, and the formatted
     * value is set as the Authorization header on the inherited settings.
     */
    @Override
    public void setSpsAccessToken(@Nullable final String spsAccessToken)
    {
        final String value = JwtFormatter.format("JWT ", spsAccessToken);

        super.settings.setHeader("Authorization", value);
    }

    public SlideLoggingAdsRequest()
    {
        super(null, null, null, null);
        // This constructor is not meant to be used.
        throw null;
    }

    /**
     * Builder.build produces both the settings and the serialized postData that this constructor
     * takes.
     */
    public SlideLoggingAdsRequest(final BaseRequest.Settings settings, final String postData,
                                  final Response.Listener<SlideLoggingResult> listener,
                                  final Response.ErrorListener errListener)
    {
        super(settings, postData, listener, errListener);
    }

    /**
     * RequestBuilder inner class.
     */
    public static class Builder
    {
        /**
         * The ad id and action type are kept as strings: the constructor converts them with
         * Long.toString and Integer.toString, and they are sent as JSON strings, not numbers.
         */
        public final String adId;
        public final String actionType;
        /**
         * Holds seconds since the epoch, taken when the Builder is constructed rather than when
         * build runs; for example 12345678 ms becomes "12345" by integer division.
         */
        public final String requestDatetime;
        /**
         * The constructor does not set this, so it stays false and the regular logging URL is used
         * unless the caller sets it before build.
         */
        public boolean isGuest;

        /**
         * The constructor overwrites these -1 and 0 initializers by assigning every field. build
         * rejects a negative screen, appVersion, osVersion or position, and sends the other
         * numbers as given.
         */
        public int      screen     = -1;
        public int      appVersion = -1;
        public int      osVersion  = -1;
        public int      position   = -1;
        public float    lat        = 0;
        public float    lng        = 0;
        public int      duration   = 0;
        public int      scroll     = 0;
        public final String   deviceId;
        public final String   trackId;
        /**
         * Always the empty string, since the constructor assigns "" to this final field.
         */
        public final String   abUi;
        public int      theme = -1;
        public int      wifi = -1;
        public float    accu = -1;    /* Accuracy estimate */
        public float    alt = -1;    /* Altitude */
        public float    altAccu = -1;    /* Altitude accuracy estimate*/
        public float    bearing = -1;    /* Bearing angle */
        public float    bearingAcc = -1;    /* Bearing angle accuracy estimate */
        public float    speed = -1;    /* Speed */
        public float    speedAcc = -1;    /* Speed accuracy estimate */
        public long     tms = 0;    /* Timestamp */
        public int      activity = -1;    /* Physical activity type */
        public int      event = -1;    /* Log event */
        public long     locId = -1;    /* Location ID */
        public long     geoAdId = -1;    /* Geo ad ID */

        /**
         * Copies every argument into its field. deviceId and trackId are stored as given, so a
         * null deviceId is only caught later by build.
         */
        public Builder(final long adId, final int actionType, final int screen, final int appVersion, final int osVersion,
                       final int position, final float lat, final float lng, final int duration,
                       final int scroll, final String deviceId, final String trackId, final int theme, final int wifi,
                       final float accu, final float alt, final float altAccu, final float bearing, final float bearingAcc,
                       final float speed, final float speedAcc, final long tms, final int activity, final int event,
                       final long locId, final long geoAdId) {
            this.adId = Long.toString(adId);
            this.actionType = Integer.toString(actionType);
            this.requestDatetime = Long.toString(System.currentTimeMillis()/ 1000);

            this.screen = screen;
            this.appVersion = appVersion;
            this.osVersion = osVersion;
            this.position = position;
            this.lat = lat;
            this.lng = lng;
            this.duration = duration;
            this.scroll = scroll;
            this.deviceId = deviceId;
            this.trackId = trackId;
            this.abUi = "";
            this.theme = theme;
            this.wifi = wifi;
            this.accu = accu;
            this.alt = alt;
            this.altAccu = altAccu;
            this.bearing = bearing;
            this.bearingAcc = bearingAcc;
            this.speed = speed;
            this.speedAcc = speedAcc;
            this.tms = tms;
            this.activity = activity;
            this.event = event;
            this.locId = locId;
            this.geoAdId = geoAdId;
        }

        /**
         * Create a {@link SlideLoggingAdsRequest} object
         * @param listener The {@link RequestFuture} to notify on a successful request.
         * @param errListener The {@link RequestFuture} to notify on an error.
         * @return A {@link SlideLoggingAdsRequest} object if the current configuration is valid.
         */
        public final SlideLoggingAdsRequest build(final RequestFuture<SlideLoggingResult> listener,
                                                  final RequestFuture<SlideLoggingResult> errListener)
        {
            // Argument check.

            if (null == this.adId)
            {
                throw new IllegalArgumentException("Required parameter 'adId' not set");
            }

            if (null == this.actionType)
            {
                throw new IllegalArgumentException("Required parameter 'actionType' not set");
            }

            if (null == this.requestDatetime)
            {
                throw new IllegalArgumentException("Required parameter 'requestDatetime' not set");
            }

            // Any negative value fails here, including -1, while zero passes.
            if (this.screen < 0)
            {
                throw new IllegalArgumentException("Required parameter 'screen' not set");
            }

            if (this.appVersion < 0)
            {
                throw new IllegalArgumentException("Required parameter 'appVersion' not set");
            }

            if (this.osVersion < 0)
            {
                throw new IllegalArgumentException("Required parameter 'osVersion' not set");
            }

            if (this.position < 0)
            {
                throw new IllegalArgumentException("Required parameter 'position' not set ");
            }

            if (null == this.deviceId)
            {
                throw new IllegalArgumentException("Required parameter 'deviceId' not set");
            }

            // Both URLs come from SlideConfig with the default version. isGuest alone chooses
            // between the guest and the regular logging endpoint, and the method is POST either
            // way.
            final Settings settings;
            if (this.isGuest) {
                settings = new Settings(Request.Method.POST,
                        SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_GUEST_LOGGING_ADS, SlideConfig.Version.DEFAULT));
            } else {
                settings = new Settings(Request.Method.POST,
                        SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LOGGING_ADS, SlideConfig.Version.DEFAULT));
            }

            final String requestData;
            try
            {
                // platform is always written as 0. adId, actionType and requestDatetime go out as
                // strings, and the remaining values as JSON numbers.
                final JSONObject jsonObj = new JSONObject();
                jsonObj.put("adId", this.adId);
                jsonObj.put("actionType", this.actionType);
                jsonObj.put("requestDatetime", this.requestDatetime);
                jsonObj.put("screen", this.screen);
                jsonObj.put("platform", 0);
                jsonObj.put("appVersion", this.appVersion);
                jsonObj.put("osVersion", this.osVersion);
                jsonObj.put("position", this.position);
                // Floats are widened to double, so a value such as 0.1f is written as
                // 0.10000000149011612.
                jsonObj.put("lat", (double) this.lat);
                jsonObj.put("lng", (double) this.lng);
                jsonObj.put("duration", this.duration);
                jsonObj.put("scroll", this.scroll);
                jsonObj.put("deviceId", this.deviceId);
                // JSONObject.put with a null value removes the key, so a null trackId leaves
                // trackId out of the body instead of failing.
                jsonObj.put("trackId", this.trackId);
                jsonObj.put("abUi", this.abUi);
                jsonObj.put("theme", this.theme);
                jsonObj.put("wifi", this.wifi);
                jsonObj.put("accu", (double) this.accu);
                jsonObj.put("alt", (double) this.alt);
                jsonObj.put("altAccu", (double) this.altAccu);
                jsonObj.put("bearing", (double) this.bearing);
                jsonObj.put("bearingAcc", (double) this.bearingAcc);
                jsonObj.put("speed", (double) this.speed);
                jsonObj.put("speedAcc", (double) this.speedAcc);
                jsonObj.put("tms", tms);
                jsonObj.put("activity", this.activity);
                jsonObj.put("event", this.event);
                jsonObj.put("locId", this.locId);
                jsonObj.put("geoAdId", this.geoAdId);

                requestData = jsonObj.toString();
            }
            catch (final JSONException e1)
            {
                // JSONObject.put rejects NaN or infinite doubles with JSONException. A NaN or
                // infinite float among lat, lng and the location fields therefore ends here as an
                // AssertionError.
                throw new AssertionError(e1);
            }

            // The two RequestFuture arguments serve as the success and error listeners, since
            // RequestFuture implements both Volley listener interfaces.
            return new SlideLoggingAdsRequest(settings, requestData, listener, errListener);
        }
    }
}
