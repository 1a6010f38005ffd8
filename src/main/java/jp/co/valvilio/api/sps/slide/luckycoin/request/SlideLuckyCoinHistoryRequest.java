/*
 * Fetches lucky coin history and maps the reply to a SlideLuckyCoinHistoryResponse. The
 * JWT-prefixed access token goes into the Authorization header of the shared settings. Parsing has
 * three steps in a fixed order: the string becomes a JSONObject, the legacy Slide error check runs
 * on it, and a missing top-level "results" key is rejected. Only then does Gson build the result
 * from the raw text.
 */
package jp.co.valvilio.api.sps.slide.luckycoin.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinHistoryResponse;
import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthorizationHeaders;

/**
 * Model class for slide lucky coin history request
 */
public class SlideLuckyCoinHistoryRequest extends SlideBaseJsonRequest implements
        SpsTokenableRequest {

    public SlideLuckyCoinHistoryRequest(BaseRequest.Settings settings, String url,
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
        JSONObject jsonObject = new JSONObject(json);
        // This check runs before the "results" test, so an error body is judged here first.
        SlideJsonUtils.throwOnError(jsonObject, ErrorBodyType.SlideLegacy);
        if (!jsonObject.has("results")) {
            throw new VolleyError("Invalid response format");
        }
        // A fresh Gson is created on each call and reads the raw string, not the JSONObject above.
        return gson.fromJson(json, SlideLuckyCoinHistoryResponse.class);
    }
}
