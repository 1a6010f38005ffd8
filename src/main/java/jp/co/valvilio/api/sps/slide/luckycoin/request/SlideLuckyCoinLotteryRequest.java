/*
 * Requests a lucky coin lottery draw and maps the JSON reply to a SlideLuckyCoinLotteryResponse.
 * The access token is written with a "JWT " prefix into the Authorization header held by the
 * request settings. parseResponse passes the body to the legacy Slide error check. It then demands
 * a top-level "results" key, and finally deserialises the whole string with Gson.
 */
package jp.co.valvilio.api.sps.slide.luckycoin.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinLotteryResponse;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

/**
 * Model class for slide lottery request
 */
public class SlideLuckyCoinLotteryRequest extends SlideBaseJsonRequest implements
        SpsTokenableRequest {

    public SlideLuckyCoinLotteryRequest(BaseRequest.Settings settings, String url,
            Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, url, listener, errorListener);
    }

    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        // A null token is passed through unchanged, and how it is handled depends on
        // AuthorizationHeaders.
        AuthorizationHeaders.setPrefixedHeader("JWT ", accessToken, settings, "Authorization");
    }

    @Override
    public final Object parseResponse(String json)
            throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwOnError(jsonObject, ErrorBodyType.SlideLegacy);
        // The key only has to be present, so a body like {"results":null} passes this test.
        if (!jsonObject.has("results")) {
            throw new VolleyError("Invalid response format");
        }
        return gson.fromJson(json, SlideLuckyCoinLotteryResponse.class);
    }
}
