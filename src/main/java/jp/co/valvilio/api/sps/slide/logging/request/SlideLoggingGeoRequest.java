/*
 * Defines the geo-information logging request. It parses the reply like the other logging
 * requests, puts the JWT-formatted access token into the Authorization header, and takes its JSON
 * body ready-made through the constructor. Its Builder only holds four public values and has no
 * method of its own.
 */
package jp.co.valvilio.api.sps.slide.logging.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JwtFormatter;

/**
 * A request for logging geo information.
 */
public class SlideLoggingGeoRequest
    extends SlideBaseJsonRequest
    implements SpsTokenableRequest
{
    /**
     * Malformed JSON throws JSONException, and a reported error or a missing results key also
     * throws. Only a reply that passes both checks is mapped onto SlideLoggingResult.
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
     * The token may be null. It goes to JwtFormatter with the JWT prefix, and the result is set as
     * the Authorization header on the inherited settings.
     */
    @Override
    public void setSpsAccessToken(@Nullable final String spsAccessToken)
    {
        final String value = JwtFormatter.format("JWT ", spsAccessToken);

        super.settings.setHeader("Authorization", value);
    }

    /**
     * postData is used as the body exactly as given; this class does not build it.
     */
    public SlideLoggingGeoRequest(final BaseRequest.Settings settings, final String postData,
                                          final Response.Listener<SlideLoggingResult> listener,
                                          final Response.ErrorListener errListener)
    {
        super(settings, postData, listener, errListener);
    }

    /**
     * builder class.
     */
    public static class Builder
    {
        /**
         * Plain public fields that stay at the Java defaults of 0 and 0.0f until the caller sets
         * them.
         */
        public float    lat;
        public float    lng;
        public int      duration;
        public int      position;
    }
}
