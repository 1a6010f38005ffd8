/*
 * Builds and parses a POST that logs one action on a coupon. The Builder turns the coupon id and
 * action type into decimal text and stamps the current time in seconds. build checks these three
 * values and writes them into a three-key JSON body for the coupon logging URL. The request sends
 * that body as UTF-8 JSON through SlideBaseJsonRequest, and parseResponse rejects API error
 * replies and replies without "results" before mapping into SlideLoggingResult.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

public class SlideLoggingCouponsRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    /* Builder for SlideLoggingCouponsRequest */
    public static class Builder {
        public String couponId;
        public String actionType;
        public String requestDatetime;

        /**
         * The argument order is action type first and coupon id second; Builder(2, 77L) gives
         * actionType "2" and couponId "77".
         */
        public Builder(int actionType, long couponId) {
            this.couponId = Long.toString(couponId);
            this.actionType = Integer.toString(actionType);
            // Integer division drops the fraction, so the time is rounded down to the whole
            // second; 1500 ms since the epoch gives "1".
            this.requestDatetime = Long.toString(System.currentTimeMillis() / 1000);
        }

        /**
         * Build request with parameter specified by this builder
         *
         * @param listener      completion listener
         * @param errorListener error listener
         * @return new {@code SlideLoggingCouponsRequest}
         */
        public final SlideLoggingCouponsRequest build(RequestFuture listener, RequestFuture errorListener) {
            // verify the required parameter 'coupon_id' is set
            if (couponId == null) {
                // The constructor always fills all three values, so these checks only fail if a
                // caller sets the public fields to null before build.
                throw new IllegalArgumentException("Required parameter 'couponId' not set");
            }
            // verify the required parameter 'action_type' is set
            if (actionType == null) {
                throw new IllegalArgumentException("Required parameter 'actionType' not set");
            }
            // verify the required parameter 'request_datetime' is set
            if (requestDatetime == null) {
                throw new IllegalArgumentException("Required parameter 'requestDatetime' not set");
            }

            // Unlike the ad logging builder, there is no guest variant; the URL is always the
            // coupon logging one with the default version.
            Settings settings = new Settings(Request.Method.POST,
                    SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_LOGGING_COUPONS, SlideConfig.Version.DEFAULT));
            JSONObject request = new JSONObject();
            try {
                // All three values are Strings, so the body carries "couponId":"77" as JSON text
                // rather than as a number.
                request.put("couponId", couponId);
                request.put("actionType", actionType);
                request.put("requestDatetime", requestDatetime);
            } catch (JSONException e) {
                // put with a non-null name and a String value does not throw, so this catch only
                // satisfies the checked JSONException.
                throw new AssertionError(e);
            }

            String json = request.toString();
            // The body text is fixed here; editing the builder afterwards does not change the
            // request.
            SlideLoggingCouponsRequest logRequest = new SlideLoggingCouponsRequest(settings, json, listener, errorListener);
            logRequest.setToken("");
            return logRequest;
        }
    }

    /**
     * Create method
     *
     * @param settings request settings
     */
    public SlideLoggingCouponsRequest(Settings settings,
                                      String json,
                                      RequestFuture listener,
                                      RequestFuture errorListener) {
        super(settings, json, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String jsonString)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // throw if API error response
        JSONObject response = new JSONObject(jsonString);
        // This runs before the results check, so an API error reply is reported by throwIfError
        // and never reaches the format error below.
        SlideJsonUtils.throwIfError(response);
        // check
        if (!response.has("results")) {
            throw new VolleyError("Invalid response format");
        }
        // parse response
        SlideLoggingResult result = gson.fromJson(response.toString(), SlideLoggingResult.class);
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
