/*
 * Wraps a verification call on SlideBaseJsonRequest whose reply becomes
 * SlideUserAccountVerifyResult. The caller supplies settings, requiredJson and futures. The nested
 * Builder carries a verify code and a force flag for building that JSON.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountVerifyResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideUserAccountVerifyRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserAccountVerifyRequest(BaseRequest.Settings settings, String requiredJson,
                                     RequestFuture listener, RequestFuture errorListener) {
        super(settings, requiredJson, listener, errorListener);
    }

    /**
     * Requires results at the top level after throwIfError has seen the object. Gson then maps the
     * entire object, not the results member alone. For example, {"status":1} ends in VolleyError.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {

        Gson gson = new Gson();
        JSONObject json = new JSONObject(s);
        SlideJsonUtils.throwIfError(json);
        if(json.has("results")) {
            SlideUserAccountVerifyResult results = gson.fromJson(json.toString(), SlideUserAccountVerifyResult.class);
            return results;
        }
        else {
            throw new VolleyError("Invalid response format");
        }
    }

    @Override
    public void setSpsAccessToken(@Nullable() String accessToken) {
        AuthorizationHeaders.putWithPrefix("JWT ", accessToken, settings, "Authorization");
    }

    @Override
    public void setToken(String token) {
        AuthorizationHeaders.putWithPrefix("Bearer ", token, settings, "Authorization");
    }

    /**
     * Plain holder with public fields, filled by its constructor. It does no checks and builds
     * nothing.
     */
    public static class Builder {

        public String verifyCode;
        /**
         * A boxed Boolean, so null is a third state besides true and false. That null is kept
         * as-is.
         */
        public Boolean force;
        
        public Builder (String verifyCode, Boolean force) {
            this.verifyCode = verifyCode;
            this.force = force;
        }

    }

}
