/*
 * Fetches the user's points data as a Volley request. parseResponse turns the raw body into a
 * SlidePointsInfoResult, and setSpsAccessToken writes the access token into the inherited settings
 * as a "JWT "-prefixed Authorization header.
 */
package jp.co.valvilio.api.sps.slide.user.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.user.response.SlidePointsInfoResult;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

/**
 * A request to get SLIDE points information of the user
 */
public class SlidePointsInfoRequest extends BaseRequest implements SpsTokenableRequest {

    /**
     * The steps run in a fixed order: parse the JSON, pass it to the error check, require
     * "results", then map with Gson. A body that is not JSON fails at the first step with
     * JSONException.
     */
    @Override
    public final Object parseResponse(String body) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        JSONObject json = new JSONObject(body);
        SlideJsonUtils.throwOnError(json, ErrorBodyType.SlideLegacy);
        // A body that passes the error check but lacks "results" is rejected here instead of being
        // mapped by Gson.
        if (!json.has("results")) { throw new VolleyError("Invalid response format"); }
        // Gson maps the whole top-level object, not just "results", so the result class models the
        // outer envelope; a type mismatch raises JsonSyntaxException.
        return gson.fromJson(json.toString(), SlidePointsInfoResult.class);
    }

    /**
     * Takes no urlPath, unlike the requests built on SlideBaseJsonRequest; every argument goes
     * straight to BaseRequest.
     */
    public SlidePointsInfoRequest(BaseRequest.Settings settings, Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * Hands the "JWT " prefix, the token, the inherited settings and the header name to
     * AuthorizationHeaders.
     */
    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", accessToken, settings, "Authorization");
    }
}
