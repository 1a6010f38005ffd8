/*
 * Handles the lucky coin video call and maps its reply to a SlideLuckyCoinVideoResponse. The
 * JWT-prefixed token is placed in the Authorization header of the request settings. parseResponse
 * follows a fixed order: it parses the JSON, runs the legacy Slide error check, rejects a body
 * without top-level "results", and then lets Gson build the result.
 */
package jp.co.valvilio.api.sps.slide.luckycoin.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinVideoResponse;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

/**
 * Model class for slide lucky coin video request
 */
public class SlideLuckyCoinVideoRequest extends SlideBaseJsonRequest implements
        SpsTokenableRequest {

    public SlideLuckyCoinVideoRequest(BaseRequest.Settings settings, String url,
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
        JSONObject jsonObject = new JSONObject(json);
        // The error check comes before the shape check, so an error reply is handled by it and not
        // by the generic message below.
        SlideJsonUtils.throwOnError(jsonObject, ErrorBodyType.SlideLegacy);
        if (!jsonObject.has("results")) {
            throw new VolleyError("Invalid response format");
        }
        // Gson reads the raw string a second time, and a field type mismatch raises
        // JsonSyntaxException.
        return gson.fromJson(json, SlideLuckyCoinVideoResponse.class);
    }
}
