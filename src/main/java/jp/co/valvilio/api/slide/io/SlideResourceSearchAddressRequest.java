package jp.co.valvilio.api.slide.io;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.TokenableRequest;
import jp.co.valvilio.api.slide.model.SlideResourcesSearchAddressResult;
import jp.co.valvilio.api.slide.model.SlideUserAccountModel;
import jp.co.valvilio.api.slide.util.SlideJsonUtils;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link SlideResourceSearchAddressRequest} to get address list.
 *
 */
public class SlideResourceSearchAddressRequest extends BaseRequest //
        implements TokenableRequest, SpsTokenableRequest {

    /**
     * Constructor
     *
     * @param settings The settings from builder
     * @param responseFuture The response future.
     * @param errorFuture The error future.
     */
    public SlideResourceSearchAddressRequest(Settings settings, RequestFuture<SlideResourcesSearchAddressResult> responseFuture, RequestFuture<VolleyError> errorFuture) {
        super(settings, responseFuture, errorFuture);
    }

    /**
     * throwIfError runs before the "results" test, so its exceptions win over the generic format
     * error. Gson reads the re-serialized object into a SlideResourcesSearchAddressResult.
     */
    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject(json);
        SlideJsonUtils.throwIfError(jsonObject);
        if (!jsonObject.has("results")) throw new VolleyError("Invalid response format");

        return gson.fromJson(jsonObject.toString(), SlideResourcesSearchAddressResult.class);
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
     * A SlideResourceSearchAddressRequest Builder to help you build the request you need to send.
     */
    public static class Builder {
        /** 7 digit zipCode */
        public final String zipCode;
        /**
         * Always the empty string. Because it is final, it cannot change after construction.
         */
        public final String address;

        /**
         * @param zipCode 7 digits of zip code.
         */
        public Builder(String zipCode) {
            // The null test comes first, so the validator is never handed null. Each failure has
            // its own message, which tells a missing code apart from a malformed one.
            if (zipCode == null) {
                throw new IllegalArgumentException("Required parameter 'zipCode' not set");
            }
            // The format rule lives in SlideUserAccountModel.isZipCodeValid. Any rejection throws,
            // so every Builder holds a zipCode that passed it.
            if (!SlideUserAccountModel.isZipCodeValid(zipCode)) {
                throw new IllegalArgumentException("Required parameter 'zipCode' invalid format. 7digit number only accepted");
            }

            this.address = "";
            this.zipCode = zipCode;
        }
    }

}
