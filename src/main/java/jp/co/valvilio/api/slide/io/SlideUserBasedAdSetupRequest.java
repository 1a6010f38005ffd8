/*
 * Issues a setup call for a user-based ad as a GET with adId and key query parameters. The URL
 * comes from SlideConfig. Builder.build requires both the ad identifier and the secret key,
 * creates the settings, constructs the request and applies setToken. Parsing reports success as a
 * Boolean to the listener.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.SlideConfig;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import unnamed.AuthorizationHeaders;

public class SlideUserBasedAdSetupRequest extends BaseRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserBasedAdSetupRequest(Settings settings,
                                        Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * Returns Boolean.TRUE for any body that reaches this method. A listener therefore gets true
     * on every successful parse, whatever text came back.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {
        "true".equalsIgnoreCase(s);
        return Boolean.TRUE;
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
     * Holds the ad identifier and secret key. build refuses to proceed while either one is null.
     */
    public static class Builder {
        public String adUuid;
        public String secretKey;

        public Builder(String adUuid, String secretKey) {
            this.adUuid = adUuid;
            this.secretKey = secretKey;
        }

        /**
         * Checks adUuid before secretKey, so when both are null the adUuid message is the one
         * thrown.
         */
        public final SlideUserBasedAdSetupRequest build(Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
            // verify the required parameter 'adUuid' is set
            if (adUuid == null) {
                throw new IllegalArgumentException("Required parameter 'adUuid' is not set");
            }

            // verify the required parameter 'secretKey' is set
            if (secretKey == null) {
                throw new IllegalArgumentException("Required parameter 'secretKey' is not set");
            }

            BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.GET, SlideConfig.buildUrl(SlideConfig.SlideUrl.URL_USER_BASED_ADS_SETUP));
        
            settings.setGetParam("adId", String.valueOf(adUuid));
            // The secret key travels under the query parameter name key, the same name the check
            // and point requests use for their optional key.
            settings.setGetParam("key", String.valueOf(secretKey));
        
            // The constructor accepts the Listener<Boolean> from build. That matches the Boolean
            // returned by parseResponse.
            SlideUserBasedAdSetupRequest request = new SlideUserBasedAdSetupRequest(settings, listener, errorListener);
              request.setToken("");
            return request;
        }
    }
}
