/*
 * Sends a prebuilt BaseRequest and turns its JSON reply into a SlideUserAccountMeResult. A
 * response is checked by SlideJsonUtils.throwIfError first, then it must have a results key, then
 * Gson maps it. Two setters write the Authorization header into the shared settings, one with a
 * JWT prefix and one with a Bearer prefix.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountMeResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideUserAccountMeRequest extends BaseRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserAccountMeRequest(Settings settings,
                                  RequestFuture listener, RequestFuture errorListener) {
        super(settings, listener, errorListener);
    }


    /**
     * Gson gets the whole top-level object, not just results, so result fields are matched against
     * top-level keys. A body such as {"other":1} passes throwIfError and ends in VolleyError. A
     * body that is not JSON fails earlier, with a JSONException from the JSONObject constructor.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {

        Gson gson = new Gson();
        JSONObject json = new JSONObject(s);
        SlideJsonUtils.throwIfError(json);
        if(json.has("results")) {
            SlideUserAccountMeResult results = gson.fromJson(json.toString(), SlideUserAccountMeResult.class);
            return results;
        }
        else {
            throw new VolleyError("Invalid response format");
        }
    }

    /**
     * Both token setters write to the same header name, Authorization, in settings. They differ
     * only in the prefix they pass.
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
