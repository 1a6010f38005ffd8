/*
 * Checks the user's terms status over a Volley JSON request addressed by urlPath. parseResponse
 * validates the body and maps it to a SlideUserAccountTermsResult, and setSpsAccessToken adds a
 * "JWT "-prefixed Authorization header to the inherited settings.
 */
package jp.co.valvilio.api.sps.slide.user.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountTermsResult;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

/**
 * A request to check the user terms of SLIDE
 */
public class SlideUserAccountTermsRequest extends SlideBaseJsonRequest implements SpsTokenableRequest {

    /**
     * The body is parsed to a JSONObject first, so non-JSON text throws JSONException before any
     * other check runs.
     */
    @Override
    public final Object parseResponse(String body) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        JSONObject json = new JSONObject(body);
        // Runs before the "results" check, so any exception it raises for an error body ends
        // parsing before Gson is reached.
        SlideJsonUtils.throwOnError(json, ErrorBodyType.SlideLegacy);
        // A body with no "results" key becomes a VolleyError rather than a partly empty result
        // object.
        if (!json.has("results")) { throw new VolleyError("Invalid response format"); }
        // The JSON is re-serialized and mapped whole, envelope included, onto
        // SlideUserAccountTermsResult; a shape mismatch throws JsonSyntaxException.
        return gson.fromJson(json.toString(), SlideUserAccountTermsResult.class);
    }

    /**
     * urlPath is passed to SlideBaseJsonRequest together with the settings and both listeners.
     */
    public SlideUserAccountTermsRequest(BaseRequest.Settings settings, String urlPath, Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, urlPath, listener, errorListener);
    }

    /**
     * Writes the token under the "Authorization" header name with the "JWT " prefix.
     */
    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", accessToken, settings, "Authorization");
    }
}
