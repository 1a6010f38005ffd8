/*
 * Sends the lucky coin check-in call and turns its JSON reply into a
 * SlideLuckyCoinCheckInResponse. setSpsAccessToken stores the token, with a JWT prefix, as the
 * Authorization header in the settings passed to the base request. parseResponse runs the legacy
 * error check first, then requires a top-level "results" key, and only after that maps the body
 * with Gson.
 */
package jp.co.valvilio.api.sps.slide.luckycoin.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinCheckInResponse;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

/**
 * Model class for slide checkin request.
 */
public class SlideLuckyCoinCheckInRequest extends SlideBaseJsonRequest implements
        SpsTokenableRequest {

    public SlideLuckyCoinCheckInRequest(BaseRequest.Settings settings, String url,
            Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(settings, url, listener, errorListener);
    }

    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", accessToken, settings, "Authorization");
    }

    @Override
    public final Object parseResponse(String json)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        // Text that is not valid JSON throws JSONException here, before any check runs.
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwOnError(jsonObject, ErrorBodyType.SlideLegacy);

        // A body such as {"status":"ok"} is valid JSON but has no "results", so it is rejected as
        // a VolleyError.
        if (!jsonObject.has("results")) {
            throw new VolleyError("Invalid response format");
        }

        // Gson reparses the original string rather than the JSONObject, so the body is read twice.
        return gson.fromJson(json, SlideLuckyCoinCheckInResponse.class);
    }
}
