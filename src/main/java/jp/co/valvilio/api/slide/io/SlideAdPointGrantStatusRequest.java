/*
 * Requests the point-grant status of an ad and maps the reply into a
 * SlideAdPointGrantStatusResult. The Builder only checks and holds the ad id. parseResponse
 * rejects API error replies and replies without "results" before Gson maps the whole text. The
 * token setters fill the Authorization header with a Bearer or a JWT prefix.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideAdPointGrantStatusResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideAdPointGrantStatusRequest extends BaseRequest implements TokenableRequest, SpsTokenableRequest {

    /* Builder for SlideAdPointGrantStatusRequest */
    public static class Builder {
        /**
         * Boxed Long so the constructor can reject null; unlike the favourite builder, it keeps
         * the id as a number rather than as text.
         */
        public Long adId;

        public Builder(Long adId) {
            // verify the required parameter 'adId' is set
            if (adId == null) {
                throw new IllegalArgumentException("Required parameter 'adId' not set");
            }
            this.adId = adId;
        }
    }

    /**
     * Create method
     *
     * @param settings request settings (see {@link BaseRequest.Settings} for details)
     */
    public SlideAdPointGrantStatusRequest(Settings settings,
                                          RequestFuture listener,
                                          RequestFuture errorListener) {
        // Volley's RequestFuture serves as both listener and error listener, so a caller can pass
        // one future for both and block on it for either outcome.
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String jsonString)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // throw if API error response
        JSONObject response = new JSONObject(jsonString);
        // Runs before the results check, so an error reply is reported by throwIfError rather than
        // as an invalid format.
        SlideJsonUtils.throwIfError(response);
        // check
        if (!response.has("results")) {
            throw new VolleyError("Invalid response format");
        }
        // parse response
        SlideAdPointGrantStatusResult result = gson.fromJson(jsonString, SlideAdPointGrantStatusResult.class);
        // Gson maps from the original string, so top-level fields outside results are filled too
        // if the model declares them.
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
