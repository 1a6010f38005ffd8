package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlidePromotionCodeUseResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link SlidePromotionCodeUseRequest} to use promotion code.
 *
 */
public class SlidePromotionCodeUseRequest extends SlideBaseJsonRequest //
        implements TokenableRequest, SpsTokenableRequest {

    /**
     * Constructor
     *
     * @param settings The settings from builder
     * @param url The URL
     * @param responseFuture The response future.
     * @param errorFuture The error future.
     */
    public SlidePromotionCodeUseRequest(BaseRequest.Settings settings, String url, //
                              RequestFuture<SlidePromotionCodeUseResult> responseFuture, //
                              RequestFuture<VolleyError> errorFuture) {
        super(settings, url, responseFuture, errorFuture);
    }

    /**
     * Set some sps access token to pass to the header for your request.
     *
     * @param accessToken The sps access token to set.
     */
    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        // Uses the same "Authorization" key as setToken, with "JWT " in place of "Bearer ".
        settings.setHeader("Authorization", "JWT " + accessToken);
    }

    @Override
    public void setToken(String accessToken) {
        settings.setHeader("Authorization", "Bearer " + accessToken);
    }

    /**
     * throwIfError sees the parsed object before the "results" test, so anything it throws comes
     * before the generic format error. Text that is not a JSON object fails with a JSONException.
     * Gson reads the re-serialized object into a SlidePromotionCodeUseResult.
     */
    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwIfError(jsonObject);
        if (!jsonObject.has("results")) throw new VolleyError("Invalid response format");

        return gson.fromJson(jsonObject.toString(), SlidePromotionCodeUseResult.class);
    }
}
