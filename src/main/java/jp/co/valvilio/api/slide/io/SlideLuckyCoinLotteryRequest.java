/*
 * Sends a lucky-coin lottery call and maps the reply into a SlideLuckyCoinLotteryResponse.
 * parseResponse parses the reply with org.json, runs SlideJsonUtils.throwIfError, and insists on a
 * results key before Gson sees anything. The token setters write the Authorization header with a
 * JWT or a Bearer prefix. The nested Builder holds a single enabled flag taken from its
 * constructor.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinLotteryResponse;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class SlideLuckyCoinLotteryRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideLuckyCoinLotteryRequest(BaseRequest.Settings settings, String url, //
                                    RequestFuture<SlideLuckyCoinLotteryResponse> responseFuture, //
                                    RequestFuture<VolleyError> errorFuture) {
        super(settings, url, responseFuture, errorFuture);
    }

    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwIfError(jsonObject);
        // A reply lacking results is turned into VolleyError "Invalid response format" at this
        // point.
        if (!jsonObject.has("results")) throw new VolleyError("Invalid response format");

        // Gson maps the raw reply text, not the JSONObject used for the checks.
        return gson.fromJson(json, SlideLuckyCoinLotteryResponse.class);
    }

    /**
     * Set some sps access token to pass to the header for your request.
     *
     * @param accessToken The sps access token to set.
     */
    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        settings.setHeader("Authorization", "JWT " + accessToken);
    }

    @Override
    public void setToken(String accessToken) {
        settings.setHeader("Authorization", "Bearer " + accessToken);
    }

    /**
     * A SlideLuckyCoinLotteryRequest Builder to help you build the request you need to send.
     */
    public static class Builder {

        /**
         * Public and non-final, so the flag can be changed after the Builder is created.
         */
        public boolean enabled;

        public Builder(boolean enabled) {
            this.enabled = enabled;
        }

    }

}
