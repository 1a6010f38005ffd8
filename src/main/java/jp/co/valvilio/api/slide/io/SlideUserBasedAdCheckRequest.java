/*
 * Builds and parses the user-based ad check as a GET request. Builder.build validates that adUuid
 * and checkType are set, then builds Settings for the check URL from SlideConfig. It adds adId,
 * the numeric checkType and an optional key as query parameters, then applies setToken. The reply
 * is mapped straight into SlideUserBasedAdCheckResponse. CheckType converts between enum constants
 * and the integer sent on the wire.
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
import jp.co.valvilio.api.slide.model.SlideUserBasedAdCheckResponse;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import unnamed.AuthorizationHeaders;

public class SlideUserBasedAdCheckRequest extends BaseRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideUserBasedAdCheckRequest(Settings settings,
                                        Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * Each constant carries the integer sent as the checkType query parameter: 0, 1 or 2.
     */
    public static enum CheckType {
        ENGAGEMENT_ONLY(0),
        POINT_WITHOUT_KEY(1),
        POINT_WITH_KEY(2);

        public int value;
        CheckType(int value){
            this.value = value;
        }

        /**
         * Scans values() in order and returns the first constant whose value matches. For example,
         * of(2) gives POINT_WITH_KEY.
         */
        public static CheckType of(int value){
            for(CheckType e : CheckType.values()){
                if(e.value == value){
                    return e;
                }
            }
            // Any integer without a matching constant falls back to ENGAGEMENT_ONLY instead of
            // failing, so of(7) yields ENGAGEMENT_ONLY.
            return ENGAGEMENT_ONLY;
        }

        public int getCheckTypeAsInt(){
            return value;
        }
    }

    /**
     * Gson maps the raw body directly, without the results envelope check used by the account
     * requests. The response is returned even when getErrorCode() is non-zero, so callers must
     * inspect the error code themselves.
     */
    @Override
    public final Object parseResponse(String s) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        SlideUserBasedAdCheckResponse response = gson.fromJson(s, SlideUserBasedAdCheckResponse.class);
        if (response.getErrorCode() != 0) {
            String.format("UserBasedAd Check Request returned non-zero error code. [errorCode=%d][message=%s]", response.getErrorCode(), response.getPublicMessage());
        }
        return response;
    }

    @Override
    public void setSpsAccessToken(@Nullable() String accessToken) {
        AuthorizationHeaders.putWithPrefix("JWT ", accessToken, settings, "Authorization");
    }

    @Override
    public void setToken(String token) {
        AuthorizationHeaders.putWithPrefix("Bearer ", token, settings, "Authorization");
    }

    public static class Builder {
        public String adUuid;
        public SlideUserBasedAdCheckRequest.CheckType checkType;

        public String key;

        public Builder(String adUuid, CheckType checkType) {
            this.adUuid = adUuid;
            this.checkType = checkType;
        }

        /**
         * Both null checks run before any Settings object exists. A missing adUuid or checkType
         * therefore throws IllegalArgumentException and no request is created.
         */
        public final SlideUserBasedAdCheckRequest build(Response.Listener<SlideUserBasedAdCheckResponse> listener, Response.ErrorListener errorListener) {
            // verify the required parameter 'adUuid' is set
            if (adUuid == null) {
                throw new IllegalArgumentException("Required parameter 'adUuid' is not set");
            }

            // verify the required parameter 'checkType' is set
            if (checkType == null) {
                throw new IllegalArgumentException("Required parameter 'checkType' is not set");
            }

            BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.GET, SlideConfig.buildUrl(SlideConfig.SlideUrl.URL_USER_BASED_ADS_CHECK));
        
            settings.setGetParam("adId", String.valueOf(adUuid));
            // Sends the enum's integer rather than its name, so POINT_WITH_KEY becomes
            // checkType=2.
            settings.setGetParam("checkType", String.valueOf(checkType.getCheckTypeAsInt()));
            // Key is optional. When it is null, the key parameter is left out of the query
            // entirely.
            if (key != null) {
                settings.setGetParam("key", String.valueOf(key));
            }
        
            SlideUserBasedAdCheckRequest request = new SlideUserBasedAdCheckRequest(settings, listener, errorListener);
              // Runs setToken once before returning, so the settings already went through the
              // Bearer path. Callers can still call either token setter on the returned request.
              request.setToken("");
            return request;
        }
    }
}
