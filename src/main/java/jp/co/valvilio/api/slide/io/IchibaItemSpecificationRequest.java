/*
 * Sends an item specification request and turns its JSON reply into a SpecificationModel.
 * parseResponse first parses the text into a JSONObject and lets SlideJsonUtils reject an API
 * error reply. It then rejects a reply without a "results" key, and only after both checks does
 * Gson map the whole text. The two token setters write a Bearer or a JWT credential under the same
 * Authorization header name in the shared settings.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SpecificationModel;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class IchibaItemSpecificationRequest extends BaseRequest implements TokenableRequest, SpsTokenableRequest {

    /**
     * Create method
     *
     * @param settings request settings
     */
    public IchibaItemSpecificationRequest(Settings settings,
                                          RequestFuture listener,
                                          RequestFuture errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String jsonString)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // throw if API error response
        JSONObject response = new JSONObject(jsonString);
        // The JSONObject built above throws JSONException on text that is not a JSON object, so
        // throwIfError only ever sees parsed input.
        SlideJsonUtils.throwIfError(response);
        // check
        if (!response.has("results")) {
            throw new VolleyError("Invalid response format");
        }
        // parse response
        SpecificationModel result = gson.fromJson(jsonString, SpecificationModel.class);
        // Gson maps from the raw jsonString, not the JSONObject, so top-level keys outside
        // "results" are read too if the model declares them.
        return (Object) result;
    }

    @Override
    public void setToken(String accessToken) {
        // The Bearer prefix is for a normal access token; setSpsAccessToken uses the same header
        // name with a JWT prefix instead.
        AuthorizationHeaders.setPrefixedHeader("Bearer ", accessToken, settings, "Authorization");
    }

    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", accessToken, settings, "Authorization");
    }
}
