/*
 * Asks for the lucky coin status and returns it as a SlideLuckyCoinStatusResponse. The token
 * setter puts the JWT-prefixed access token into the Authorization header of the settings given to
 * the base class. Parsing turns the text into a JSONObject for the legacy error check and the
 * "results" presence test. Gson then maps the same text to the response type.
 */
package jp.co.valvilio.api.sps.slide.luckycoin.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

/**
 * Model class for slide luckycoin status request
 */
public class SlideLuckyCoinStatusRequest extends SlideBaseJsonRequest implements
        SpsTokenableRequest {

    public SlideLuckyCoinStatusRequest(BaseRequest.Settings settings, String url,
            Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(settings, url, listener, errorListener);
    }

    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", accessToken, settings, "Authorization");
    }

    @Override
    public final Object parseResponse(String json)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // Malformed text fails here with JSONException, so neither check below sees it.
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwOnError(jsonObject, ErrorBodyType.SlideLegacy);
        if (!jsonObject.has("results")) {
            // This turns a well-formed body without "results" into a VolleyError instead of a
            // response whose fields are empty.
            throw new VolleyError("Invalid response format");
        }
        return gson.fromJson(json, SlideLuckyCoinStatusResponse.class);
    }
}
