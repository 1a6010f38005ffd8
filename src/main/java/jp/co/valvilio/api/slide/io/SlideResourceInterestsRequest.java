package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideResourceInterestsResult;
import jp.co.valvilio.api.slide.model.type.Language;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseRequest directly and passes no URL to it. The response must hold "results" and is
 * read as a SlideResourceInterestsResult.
 */
public class SlideResourceInterestsRequest extends BaseRequest //
        implements TokenableRequest, SpsTokenableRequest {

    /**
     * Constructor
     *
     * @param settings The settings from builder
     * @param responseFuture The response future.
     * @param errorFuture The error future.
     */
    public SlideResourceInterestsRequest(Settings settings, RequestFuture<SlideResourceInterestsResult> responseFuture, RequestFuture<VolleyError> errorFuture) {
        super(settings, responseFuture, errorFuture);
    }

    /**
     * throwIfError runs before the "results" test, so its exceptions take precedence over the
     * generic format error.
     */
    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwIfError(jsonObject);
        if (!jsonObject.has("results")) throw new VolleyError("Invalid response format");

        return gson.fromJson(jsonObject.toString(), SlideResourceInterestsResult.class);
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
    public void setToken(String accessToken) {
        settings.setHeader("Authorization", "Bearer " + accessToken);
    }

    /**
     * A SlideResourceInterestsRequest Builder to help you build the request you need to send.
     */
    public static class Builder {
        /**
         * The Builder has no constructor, so language starts as null. The annotation marks null as
         * a permitted value, and readers of this field must handle it.
         */
        @Nullable public Language language;
    }

}
