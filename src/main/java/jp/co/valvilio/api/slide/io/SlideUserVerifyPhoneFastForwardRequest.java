/*
 * Runs the phone-verification fast-forward call through SlideBaseJsonRequest using the supplied
 * settings and requiredJson. The response is checked by throwIfError and then reduced to the
 * boolean found at results.status.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

/**
 * This request executes the Phone Verification fast forward.
 */
public class SlideUserVerifyPhoneFastForwardRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserVerifyPhoneFastForwardRequest(BaseRequest.Settings settings, String requiredJson,
                                               RequestFuture listener, RequestFuture errorListener) {
        super(settings, requiredJson, listener, errorListener);
    }

    /**
     * The JSONObject constructor throws JSONException on text that is not JSON. throwIfError then
     * sees the parsed object before the results check.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        JSONObject json = new JSONObject(s);
        SlideJsonUtils.throwIfError(json);
        // A body such as {"results":{"status":false}} returns Boolean.FALSE. If status is missing,
        // or is not readable as a boolean, getBoolean throws JSONException.
        if(json.has("results")) {
            JSONObject result = json.getJSONObject("results");
            return Boolean.valueOf(result.getBoolean("status"));
        }
        else {
            throw new VolleyError("Invalid response format");
        }
    }

    /**
     * Uses the JWT prefix, and setToken uses Bearer. Both write under Authorization in the shared
     * settings.
     */
    @Override
    public void setSpsAccessToken(@Nullable() String accessToken) {
        AuthorizationHeaders.putWithPrefix("JWT ", accessToken, settings, "Authorization");
    }

    @Override
    public void setToken(String token) {
        AuthorizationHeaders.putWithPrefix("Bearer ", token, settings, "Authorization");
    }
}
