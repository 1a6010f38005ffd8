/*
 * Posts a phone-update fast-forward call through SlideBaseJsonRequest with a caller-built
 * requiredJson. The reply is reduced to one Boolean read from results.status, after throwIfError
 * has inspected the JSON.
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

public class SlideUserUpdatePhoneFastForwardRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserUpdatePhoneFastForwardRequest(BaseRequest.Settings settings, String requiredJson,
                                                   RequestFuture listener, RequestFuture errorListener) {
        super(settings, requiredJson, listener, errorListener);
    }

    /**
     * After throwIfError, a missing results key raises VolleyError. The reply must also hold a
     * results object with a boolean status, or getJSONObject or getBoolean throws JSONException.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        JSONObject json = new JSONObject(s);
        SlideJsonUtils.throwIfError(json);
        // {"results":{"status":true}} yields Boolean.TRUE. A results value that is not an object
        // throws JSONException.
        if(json.has("results")) {
            JSONObject result = json.getJSONObject("results");
            return Boolean.valueOf(result.getBoolean("status"));
        }
        else {
            throw new VolleyError("Invalid response format");
        }
    }

    /**
     * Writes a JWT-prefixed value under the Authorization header name. setToken uses Bearer for
     * that same header name.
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
