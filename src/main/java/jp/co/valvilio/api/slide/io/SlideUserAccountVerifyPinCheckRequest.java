/*
 * Sends a PIN check as requiredJson through SlideBaseJsonRequest and maps the reply into
 * SlideUserAccountVerifyPinCheckResult. The nested Builder stores the PIN string for the caller to
 * place in the JSON.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountVerifyPinCheckResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideUserAccountVerifyPinCheckRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserAccountVerifyPinCheckRequest(BaseRequest.Settings settings, String requiredJson,
                                     RequestFuture listener, RequestFuture errorListener) {
        super(settings, requiredJson, listener, errorListener);
    }

    /**
     * JSONException covers text that is not JSON, and throwIfError runs on any parsed object
     * before the results check. VolleyError is raised when results is missing. Otherwise the whole
     * top-level object is deserialised.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {

        Gson gson = new Gson();
        JSONObject json = new JSONObject(s);
        SlideJsonUtils.throwIfError(json);
        if(json.has("results")) {
            SlideUserAccountVerifyPinCheckResult results = gson.fromJson(json.toString(), SlideUserAccountVerifyPinCheckResult.class);
            return results;
        }
        else {
            throw new VolleyError("Invalid response format");
        }
    }

    /**
     * Writes a JWT-prefixed token under Authorization in settings.
     */
    @Override
    public void setSpsAccessToken(@Nullable() String accessToken) {
        AuthorizationHeaders.putWithPrefix("JWT ", accessToken, settings, "Authorization");
    }

    @Override
    public void setToken(String token) {
        AuthorizationHeaders.putWithPrefix("Bearer ", token, settings, "Authorization");
    }

    /**
     * Keeps the PIN as given, with no null or format check. It offers no build method.
     */
    public static class Builder {

        public String pinCode;
        
        public Builder (String pinCode) {
            this.pinCode = pinCode;
        }

    }


}
