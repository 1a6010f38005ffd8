/*
 * Sends a lucky-coin video call and converts the reply into a SlideLuckyCoinVideoResponse. Reply
 * handling parses the text with org.json and runs SlideJsonUtils.throwIfError. It then requires a
 * results key and finally lets Gson map the original string. The two token setters differ only in
 * prefix: JWT for the SPS token, Bearer for the other token.
 */
package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinVideoResponse;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class SlideLuckyCoinVideoRequest extends SlideBaseJsonRequest implements TokenableRequest, SpsTokenableRequest {

    public SlideLuckyCoinVideoRequest(BaseRequest.Settings settings, String url, //
                                 RequestFuture<SlideLuckyCoinVideoResponse> responseFuture, //
                                 RequestFuture<VolleyError> errorFuture) {
        super(settings, url, responseFuture, errorFuture);
    }

    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwIfError(jsonObject);
        // A reply with no results key ends here as VolleyError "Invalid response format".
        if (!jsonObject.has("results")) throw new VolleyError("Invalid response format");

        // Gson reads the raw reply again; the JSONObject above is used only for the checks.
        return gson.fromJson(json, SlideLuckyCoinVideoResponse.class);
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
}
