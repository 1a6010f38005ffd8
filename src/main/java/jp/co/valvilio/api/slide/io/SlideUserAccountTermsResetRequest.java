/*
 * Posts requiredJson through SlideBaseJsonRequest and converts the reply into
 * SlideUserAccountTermsResetResult. Parsing runs throwIfError before checking for results, and
 * authorization comes from one of two setters that share the Authorization header name.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsResetResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideUserAccountTermsResetRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserAccountTermsResetRequest(BaseRequest.Settings settings, String requiredJson,
                                     RequestFuture listener, RequestFuture errorListener) {
        super(settings, requiredJson, listener, errorListener);
    }

    /**
     * JSONObject rejects non-JSON text with JSONException before any check runs. If results is
     * absent, the call ends in VolleyError. When results is present, Gson reads the full envelope,
     * so the result class sees every top-level key.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {

        Gson gson = new Gson();
        JSONObject json = new JSONObject(s);
        SlideJsonUtils.throwIfError(json);
        if(json.has("results")) {
            SlideUserAccountTermsResetResult results = gson.fromJson(json.toString(), SlideUserAccountTermsResetResult.class);
            return results;
        }
        else {
            throw new VolleyError("Invalid response format");
        }
    }

    /**
     * Writes a JWT-prefixed value under Authorization. setToken below uses Bearer for the same
     * header name.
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
