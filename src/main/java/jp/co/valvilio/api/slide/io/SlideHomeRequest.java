/*
 * Fetches the home data and maps the reply into a SlideHomeResult. parseResponse parses the text
 * into a JSONObject, lets SlideJsonUtils throw for an API error reply and demands a "results" key.
 * Only then does Gson map the whole string. setToken and setSpsAccessToken put a Bearer or a JWT
 * credential under the same Authorization header name in the shared settings.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideHomeResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideHomeRequest extends BaseRequest implements TokenableRequest, SpsTokenableRequest {

    /**
     * Create method
     *
     * @param settings      request settings (see {@link BaseRequest.Settings} for details)
     * @param listener      response listener
     * @param errorListener error listener
     */
    public SlideHomeRequest(Settings settings,
                            RequestFuture listener,
                            RequestFuture errorListener) {
        // There is no builder in this class, so the URL and method come entirely from the settings
        // the caller passes.
        super(settings, listener, errorListener);

    }

    @Override
    public final Object parseResponse(String jsonString)
            throws JsonSyntaxException, JSONException, VolleyError {
        // A new Gson per call means parsing shares no state between requests.
        Gson gson = new Gson();
        // throw if API error response
        JSONObject response = new JSONObject(jsonString);
        SlideJsonUtils.throwIfError(response);
        // check
        if (!response.has("results")) {
            // Only this message is given; the response body is not attached to the error.
            throw new VolleyError("Invalid response format");
        }
        // parse response
        SlideHomeResult result = gson.fromJson(jsonString, SlideHomeResult.class);
        return (Object) result;
    }

    @Override
    public void setToken(String accessToken) {
        // Both token setters write under the same Authorization header name, with a Bearer prefix
        // here and a JWT prefix below.
        AuthorizationHeaders.setPrefixedHeader("Bearer ", accessToken, settings, "Authorization");
    }

    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", accessToken, settings, "Authorization");
    }
}
