/*
 * Submits a phone change and reduces the reply to a single Boolean taken from results.status,
 * instead of a mapped result class. parseResponse rejects non-JSON text, error bodies and replies
 * without "results" before reading the flag. setSpsAccessToken adds a "JWT "-prefixed
 * Authorization header to the inherited settings.
 */
package jp.co.valvilio.api.sps.slide.user.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

/**
 * This service requests to change the user's phone; the response carries the result status
 */
public class SlideUserUpdatePhoneFastForwardRequest extends SlideBaseJsonRequest implements SpsTokenableRequest {

    /**
     * Unlike the other user requests, this one creates a Gson instance it never uses; the result
     * is read directly from the JSONObject.
     */
    @Override
    public final Object parseResponse(String body) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        JSONObject json = new JSONObject(body);
        // Runs before "results" is read, so any exception it raises for an error body ends
        // parsing.
        SlideJsonUtils.throwOnError(json, ErrorBodyType.SlideLegacy);
        if (!json.has("results")) { throw new VolleyError("Invalid response format"); }
        // Throws JSONException if "results" is present but is not a JSON object.
        JSONObject results = json.getJSONObject("results");
        // Returns a boxed Boolean; a missing or non-boolean "status" throws JSONException, so a
        // value comes back only from a well-formed reply.
        return results.getBoolean("status");
    }

    /**
     * Passes urlPath and both listeners to SlideBaseJsonRequest.
     */
    public SlideUserUpdatePhoneFastForwardRequest(BaseRequest.Settings settings, String urlPath, Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, urlPath, listener, errorListener);
    }

    /**
     * Writes the "JWT "-prefixed token into the Authorization header of the inherited settings.
     */
    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", accessToken, settings, "Authorization");
    }
}
