package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlidePromotionCodeMeResult;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseRequest directly and passes no URL to it, unlike the SlideBaseJsonRequest
 * subclasses.
 */
public class SlidePromotionCodeMeRequest extends BaseRequest //
        implements TokenableRequest, SpsTokenableRequest {

    /**
     * Constructor
     *
     * @param settings The settings from builder
     * @param responseFuture The response future.
     * @param errorFuture The error future.
     */
    public SlidePromotionCodeMeRequest(Settings settings, RequestFuture<SlidePromotionCodeMeResult> responseFuture, RequestFuture<VolleyError> errorFuture) {
        super(settings, responseFuture, errorFuture);
    }

    /**
     * throwIfError runs before the "results" test, so its exceptions win. Gson reads the
     * re-serialized object into a SlidePromotionCodeMeResult.
     */
    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwIfError(jsonObject);
        if (!jsonObject.has("results")) throw new VolleyError("Invalid response format");

        return gson.fromJson(jsonObject.toString(), SlidePromotionCodeMeResult.class);
    }

    /**
     * Set some sps access token to pass to the header for your request.
     *
     * @param accessToken The sps access token to set.
     */
    @Override
    public void setSpsAccessToken(@Nullable String accessToken) {
        // Uses the same "Authorization" key as setToken; only the "JWT " versus "Bearer " prefix
        // differs.
        settings.setHeader("Authorization", "JWT " + accessToken);
    }

    @Override
    public void setToken(String token) {
        settings.setHeader("Authorization", "Bearer " + token);
    }
}
