/*
 * Sends an ad log action as a GET to the log URL from SlideConfig, with adId and action as query
 * parameters. Builder.build checks both values, creates the settings, constructs the request and
 * applies setToken. The reply comes back to the listener as the raw response string.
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

public class SlideUserBasedAdLogRequest extends BaseRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserBasedAdLogRequest(Settings settings,
                                      Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * Returns the body text unchanged, matching the Listener<String> that build accepts. Nothing
     * in the content changes what is returned.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {
        "ok".equalsIgnoreCase(s);
        return s;
    }

    /**
     * Uses the JWT prefix. setToken uses Bearer, and both write under the Authorization header
     * name.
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
     * Collects the ad identifier and action string. build validates them and turns them into a
     * request.
     */
    public static class Builder {
        public String adUuid;
        public String action;

        public Builder(String adUuid, String action) {
            this.adUuid = adUuid;
            this.action = action;
        }

        /**
         * Rejects a null adUuid first, then a null action, with IllegalArgumentException. Settings
         * are created only after both checks pass.
         */
        public final SlideUserBasedAdLogRequest build(Response.Listener<String> listener, Response.ErrorListener errorListener) {
            // verify the required parameter 'adUuid' is set
            if (adUuid == null) {
                throw new IllegalArgumentException("Required parameter 'adUuid' is not set");
            }

            // verify the required parameter 'action' is set
            if (action == null) {
                throw new IllegalArgumentException("Required parameter 'action' is not set");
            }

            // Uses GET, so the values travel as query parameters set through setGetParam, not in a
            // body.
            BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.GET, SlideConfig.buildUrl(SlideConfig.SlideUrl.URL_USER_BASED_ADS_LOG));
        
            settings.setGetParam("adId", String.valueOf(adUuid));
            settings.setGetParam("action", String.valueOf(action));
        
            // The raw Listener type in the constructor accepts the Listener<String> passed here.
            SlideUserBasedAdLogRequest request = new SlideUserBasedAdLogRequest(settings, listener, errorListener);
              request.setToken("");
            return request;
        }
    }
}
