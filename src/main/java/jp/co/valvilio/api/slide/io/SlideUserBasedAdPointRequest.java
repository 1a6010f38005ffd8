/*
 * Requests points for a user-based ad as a GET to the point URL from SlideConfig. Builder.build
 * requires adUuid, adds it as adId, adds key only when set, and applies setToken. The reply is
 * mapped by Gson into SlideUserBasedAdPointResponse and returned as-is.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.model.SlideUserBasedAdPointResponse;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import unnamed.AuthorizationHeaders;

public class SlideUserBasedAdPointRequest extends BaseRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserBasedAdPointRequest(Settings settings,
                                        Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * Deserialises the whole body in one step with no results envelope check. A non-zero
     * getErrorCode() still yields the response object, so the error code must be inspected by the
     * receiver.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {

        Gson gson = new Gson();
        SlideUserBasedAdPointResponse response = gson.fromJson(s, SlideUserBasedAdPointResponse.class);
        if (response.getErrorCode() != 0) {
            String.format("UserBasedAd Point Request returned non-zero error code. [errorCode=%d][message=%s]", response.getErrorCode(), response.getPublicMessage());
        }
        return response;
    }

    /**
     * Writes a JWT-prefixed value under Authorization. The Bearer variant below targets the same
     * header name.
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
     * adUuid is required and passed to the constructor. key is a public field the caller may set
     * before build.
     */
    public static class Builder {
        public String adUuid;

        public String key;

        public Builder(String adUuid) {
            this.adUuid = adUuid;
        }

        /**
         * Only adUuid is validated. A null key is allowed and simply omitted from the query.
         */
        public final SlideUserBasedAdPointRequest build(Response.Listener<SlideUserBasedAdPointResponse> listener, Response.ErrorListener errorListener) {
            // verify the required parameter 'adUuid' is set
            if (adUuid == null) {
                throw new IllegalArgumentException("Required parameter 'adUuid' is not set");
            }

            BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.GET, SlideConfig.buildUrl(SlideConfig.SlideUrl.URL_USER_BASED_ADS_GET_POINT));
        
            settings.setGetParam("adId", String.valueOf(adUuid));
            // Adds key only when non-null, so a builder with key unset produces a query carrying
            // adId alone.
            if (key != null) {
                settings.setGetParam("key", String.valueOf(key));
            }
        
            // Builds the request with the typed listener. setToken is then applied before the
            // request is returned.
            SlideUserBasedAdPointRequest request = new SlideUserBasedAdPointRequest(settings, listener, errorListener);
              request.setToken("");
            return request;
        }
    }
}
