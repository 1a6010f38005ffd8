/*
 * Wraps a JSON request built on SlideBaseJsonRequest and parses its reply into
 * SlideUserAccountTermsResult. The caller supplies settings, the requiredJson string and
 * RequestFuture callbacks. The nested Builder holds a terms model and a locale but has no build
 * method, so creating the request is left to the caller.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsModel;
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideUserAccountTermsRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserAccountTermsRequest(BaseRequest.Settings settings, String requiredJson,
                                     RequestFuture listener, RequestFuture errorListener) {
        super(settings, requiredJson, listener, errorListener);
    }

    /**
     * Follows a fixed order: parse the JSON, let throwIfError inspect it, require results, then
     * let Gson map the entire object. A reply lacking results raises VolleyError("Invalid response
     * format") even when throwIfError raised nothing.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {

        Gson gson = new Gson();
        JSONObject json = new JSONObject(s);
        SlideJsonUtils.throwIfError(json);
        if(json.has("results")) {
            SlideUserAccountTermsResult results = gson.fromJson(json.toString(), SlideUserAccountTermsResult.class);
            return results;
        }
        else {
            throw new VolleyError("Invalid response format");
        }
    }

    /**
     * Adds the JWT prefix, while setToken adds Bearer. Both write to the Authorization header name
     * in settings.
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
     * Public mutable fields only. The caller reads model and locale directly when assembling the
     * request.
     */
    public static class Builder {

        public SlideUserAccountTermsModel model;

        /**
         * Starts as a non-null String, so a reader gets a value even when it is never assigned.
         */
        public String locale = "";

        public Builder (SlideUserAccountTermsModel model) {
            this.model = model;
        }
        
    }

}
