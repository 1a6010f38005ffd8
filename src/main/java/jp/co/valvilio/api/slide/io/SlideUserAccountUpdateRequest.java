/*
 * Carries an account update as requiredJson through SlideBaseJsonRequest. The reply is parsed into
 * SlideUserAccountUpdateResult once throwIfError and the results check pass. The nested Builder
 * only holds a SlideUserAccountModel, so serialising it into requiredJson is done by the caller.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountModel;
import jp.co.valvilio.api.slide.model.SlideUserAccountUpdateResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideUserAccountUpdateRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserAccountUpdateRequest(BaseRequest.Settings settings, String requiredJson,
                                     RequestFuture listener, RequestFuture errorListener) {
        super(settings, requiredJson, listener, errorListener);
    }

    /**
     * Shows the shared parse path of these requests. A reply {"results":{...}} is passed to Gson
     * whole, so the result type must declare results itself to reach the nested data. A reply
     * without that key ends in VolleyError.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {

        Gson gson = new Gson();
        JSONObject json = new JSONObject(s);
        SlideJsonUtils.throwIfError(json);
        if(json.has("results")) {
            SlideUserAccountUpdateResult results = gson.fromJson(json.toString(), SlideUserAccountUpdateResult.class);
            return results;
        }
        else {
            throw new VolleyError("Invalid response format");
        }
    }

    /**
     * Shares the Authorization header name with setToken. Only the JWT and Bearer prefixes differ.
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
     * Holds the account model in a public field. No validation or request creation happens here.
     */
    public static class Builder {

        public SlideUserAccountModel account;

        public Builder (SlideUserAccountModel account) {
            this.account = account;
        }

    }

}
