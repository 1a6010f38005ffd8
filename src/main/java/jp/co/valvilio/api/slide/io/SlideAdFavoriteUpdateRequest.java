/*
 * Sends a JSON-bodied request about an ad favourite and maps the reply to SlideAdFavoriteResult.
 * The body string goes through SlideBaseJsonRequest, which sends it as UTF-8 with an
 * application/json content type. parseResponse checks for an API error reply, then requires a
 * "results" key, and only then maps the whole reply with Gson.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideAdFavoriteResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideAdFavoriteUpdateRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    /* Builder for SlideAdFavoriteUpdateRequest */
    public static class Builder {
        /**
         * The ad id is held as decimal text, so Builder(42) stores "42".
         */
        public String adId;

        public Builder(long adId) {
            this.adId = Long.toString(adId);
        }
    }

    /**
     * Create method
     *
     * @param settings request settings (see {@link BaseRequest.Settings} for details)
     */
    public SlideAdFavoriteUpdateRequest(Settings settings,
                                        String json,
                                        RequestFuture listener,
                                        RequestFuture errorListener) {
        // The json string is kept as given and encoded only when getBody runs; nothing here checks
        // that it is valid JSON.
        super(settings, json, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String jsonString)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // throw if API error response
        JSONObject response = new JSONObject(jsonString);
        SlideJsonUtils.throwIfError(response);
        // check
        if (!response.has("results")) {
            // Reached only when throwIfError has returned, that is, for a reply that is not an
            // error reply but still lacks the results key.
            throw new VolleyError("Invalid response format");
        }
        // parse response
        SlideAdFavoriteResult result = gson.fromJson(jsonString, SlideAdFavoriteResult.class);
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
