/*
 * Sends a coupon logging request through the shared Slide JSON request base and turns the reply
 * into a SlideLoggingResult. parseResponse first parses the raw text, then checks the "results"
 * field against the legacy Slide error-body form, and only then lets Gson build the result; any
 * other shape becomes a VolleyError. The two token setters both write the Authorization header and
 * differ only in prefix, so whichever runs last decides the scheme that is sent. The nested
 * Builder turns its numeric inputs into strings and records its creation time in seconds.
 */
package jp.co.valvilio.api.sps.slide.logging.request;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthTokenFormatter;
import unnamed.ResponseFieldCheck;

/**
 * A request class for coupon logging.
 */
public class SlideLoggingCouponsRequest extends SlideBaseJsonRequest
    implements TokenableRequest, SpsTokenableRequest {

    /**
     * Constructor.
     *
     * @param settings Settings.
     * @param baseUrl Base URL.
     * @param future Response future.
     * @param errorFuture Error future.
     */
    public SlideLoggingCouponsRequest(final BaseRequest.Settings settings,
                                      final String baseUrl,
                                      final RequestFuture future,
                                      final RequestFuture errorFuture) {
        super(settings, baseUrl, future, errorFuture);
    }

    @Override
    public final Object parseResponse(final String json)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // Malformed text throws JSONException here, before the field check runs.
        JSONObject jsonObj = new JSONObject(json);
        if (ResponseFieldCheck.isValidResponse(SlideJsonUtils.INSTANCE, jsonObj,
                ErrorBodyType.SlideLegacy, "results")) {
            // Gson parses the re-serialized text of the checked object, not the original string.
            return gson.fromJson(jsonObj.toString(), SlideLoggingResult.class);
        } else {
            throw new VolleyError("Invalid response format");
        }
    }

    /**
     * @see jp.co.valvilio.api.common.io.TokenableRequest
     *
     * @param token Bearer token.
     */
    @Override
    public void setToken(String token) {
        String value = AuthTokenFormatter.concat("Bearer ", token);
        // This overwrites any header set by setSpsAccessToken, since both use the same header
        // name.
        this.settings.setHeader("Authorization", value);
    }

    /**
     * @see jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
     *
     * @param spsAccessToken The SPS Access Token
     */
    @Override
    public void setSpsAccessToken(@Nullable String spsAccessToken) {
        String value = AuthTokenFormatter.concat("JWT ", spsAccessToken);
        this.settings.setHeader("Authorization", value);
    }

    /**
     * A builder for the logging coupons request.
     */
    public static class Builder {

        /**
         * Session ID.
         */
        public final String sessionId;

        /**
         * Type code.
         */
        public final String typeCode;

        /**
         * Timestamp in seconds.
         */
        public final String timestamp;

        /**
         * Builder.
         *
         * @param typeCode Type code.
         * @param sessionId Session ID.
         */
        public Builder(final int typeCode, final long sessionId) {
            this.sessionId = String.valueOf(sessionId);
            this.typeCode = String.valueOf(typeCode);
            // Integer division drops the milliseconds, so 12345678 ms becomes "12345"; the value
            // is fixed when the builder is created, not when the request is sent.
            this.timestamp = Long.toString(System.currentTimeMillis() / 1000);
        }
    }
}
