/*
 * Defines a geo-data logging request whose reply is checked and mapped onto SlideLoggingResult,
 * and which carries the JWT-formatted access token in the Authorization header. The constructor
 * takes its JSON body ready-made as postData. The inner Builder assembles a payload from a batch
 * of SlideGeoLog entries and a few device values through toPayload.
 */
package jp.co.valvilio.api.sps.slide.logging.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.slide.logging.model.SlideGeoLog;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JwtFormatter;

/**
 * A request for logging geo data.
 */
public class SlideLoggingGeoDataRequest
    extends SlideBaseJsonRequest
    implements SpsTokenableRequest
{
    /**
     * A reply that reports an error or lacks the results key throws instead of returning.
     * Otherwise the whole object is mapped onto SlideLoggingResult.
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
            throw new VolleyError("Invalid response format");
        }

        // Return SlideLoggingResult.
        return gson.fromJson(jsonObj.toString(), SlideLoggingResult.class);
    }

    /**
     * The possibly null token is formatted by JwtFormatter with the JWT prefix and stored as the
     * Authorization header of the inherited settings.
     */
    @Override
    public void setSpsAccessToken(@Nullable final String spsAccessToken)
    {
        final String value = JwtFormatter.format("JWT ", spsAccessToken);

        super.settings.setHeader("Authorization", value);
    }

    public SlideLoggingGeoDataRequest(final BaseRequest.Settings settings, final String postData,
                                      final Response.Listener<SlideLoggingResult> listener,
                                      final Response.ErrorListener errListener)
    {
        super(settings, postData, listener, errListener);
    }

    /**
     * Inner builder class of {@link SlideLoggingGeoDataRequest}
     */
    public static class Builder
    {
        /**
         * ver is a primitive, so it is always written, as 0 when unset. appVersion, osVersion and
         * deviceId are written only when non-null.
         */
        public int      ver;
        public Integer  appVersion;
        public Integer  osVersion;
        public String   deviceId;
        public ArrayList<SlideGeoLog> data;

        /**
         * Create json payload.
         * @return Json payload.
         */
        public final JSONObject toPayload()
        {
            try
            {
                final JSONObject jsonObj = new JSONObject();
                // platform is fixed at 0 in every payload.
                jsonObj.put("platform", 0);

                if (null != this.appVersion)
                {
                    jsonObj.put("appVersion", this.appVersion);
                }

                if (null != this.osVersion)
                {
                    jsonObj.put("osVersion", this.osVersion);
                }

                if (null != this.deviceId)
                {
                    jsonObj.put("deviceId", this.deviceId);
                }

                jsonObj.put("ver", this.ver);
                // The list passes through Gson to reach org.json: Gson writes it as text and
                // JSONArray reads that text back. A null list becomes the text null, which
                // JSONArray refuses with JSONException, ending in the AssertionError below.
                final String logStr = new Gson().toJson(this.data);
                final JSONArray logArray = new JSONArray(logStr);
                jsonObj.put("data", logArray);

                return jsonObj;
            }
            catch (final JSONException e1)
            {
                throw new AssertionError(e1);
            }
        }
    }
}
