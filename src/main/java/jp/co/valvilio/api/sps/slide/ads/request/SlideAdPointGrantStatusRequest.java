/*
 * Requests an ad's point grant status and parses the reply into SlideAdPointGrantStatusResult. The
 * caller passes ready Settings and RequestFuture objects to the constructor. The nested Builder
 * only checks that an ad id was given and keeps nothing. parseResponse requires a "results" field,
 * checked with the legacy Slide error body format, before Gson maps the full text. The two token
 * setters share the Authorization header.
 */
package jp.co.valvilio.api.sps.slide.ads.request;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.response.SlideAdPointGrantStatusResult;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthTokenFormatter;
import unnamed.JsonChecks;

/**
 * SlideAdPointGrantStatusRequest requests the point grant status of an ad.
 */
public class SlideAdPointGrantStatusRequest extends BaseRequest
        implements TokenableRequest, SpsTokenableRequest {

    /**
     * SlideAdPointGrantStatusRequest.Builder
     */
    public static class Builder {

        /**
         * The id is boxed so that null can be rejected here; it is only validated and never
         * stored, so the Builder carries no state.
         */
        public Builder(Long adID) {

            // verify the required parameter 'adId' is set
            if (adID == null) {
                throw new IllegalArgumentException("Required parameter 'adId' not set");
            }
        }
    }

    public SlideAdPointGrantStatusRequest(BaseRequest.Settings settings, RequestFuture listener,
            RequestFuture e) {
        // A Volley RequestFuture acts as both success and error listener, so the same kind of
        // object fills both roles.
        super(settings, listener, e);
    }

    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();

        JSONObject jsonObj = new JSONObject(json);
        // Text that is not a JSON object already fails at the JSONObject constructor with
        // JSONException; this check adds a VolleyError for an object that lacks "results".
        if (!JsonChecks.hasField(SlideJsonUtils.INSTANCE, jsonObj, ErrorBodyType.SlideLegacy, "results")) {
            throw new VolleyError("Invalid response format");
        }

        // Deserialize JSON
        return gson.fromJson(json, SlideAdPointGrantStatusResult.class);
    }

    @Override
    public void setSpsAccessToken(@Nullable final String spsAccessToken) {
        final String formattedToken = AuthTokenFormatter.format("JWT ", spsAccessToken);
        // The JWT prefix replaces any Bearer value that setToken wrote earlier.
        this.settings.setHeader("Authorization", formattedToken);
    }

    @Override
    public void setToken(String token) {
        final String formattedToken = AuthTokenFormatter.format("Bearer ", token);
        // The Bearer prefix replaces any JWT value that setSpsAccessToken wrote earlier.
        this.settings.setHeader("Authorization", formattedToken);
    }
}
