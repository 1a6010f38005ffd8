/*
 * Requests user-based ad points. Gson maps the JSON reply onto a SlideUserBasedAdPointResponse
 * that goes to the success listener, and the access token travels in the Authorization header.
 */
package jp.co.valvilio.api.sps.slide.user.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.user.response.SlideUserBasedAdPointResponse;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import unnamed.JwtFormatter;

public class SlideUserBasedAdPointRequest
    extends BaseRequest
    implements SpsTokenableRequest
{
    public SlideUserBasedAdPointRequest(BaseRequest.Settings settings,
                                        Response.Listener<SlideUserBasedAdPointResponse> listener,
                                        Response.ErrorListener errListener)
    {
        super(settings, listener, errListener);
    }

    /**
     * The parsed object is returned whatever getErrorCode reports, so a non-zero code reaches the
     * success listener as data, not through the error listener.
     */
    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError
    {
        // responseで渡されたJSON文字列をパースする。
        final Gson gson = new Gson();
        final SlideUserBasedAdPointResponse userBasedAdPointResponse = gson.fromJson(response, SlideUserBasedAdPointResponse.class);
        if (0 != userBasedAdPointResponse.getErrorCode())
        {
            final String errMsg = String.format("UserBasedAd Point Request returned non-zero error code. [errorCode=%d][message=%s]",
                userBasedAdPointResponse.getErrorCode(), userBasedAdPointResponse.getPublicMessage());

        }

        return userBasedAdPointResponse;
    }

    /**
     * The possibly null token is formatted by JwtFormatter with the JWT prefix and stored as the
     * Authorization header of the inherited settings.
     */
    @Override
    public void setSpsAccessToken(@Nullable String spsAccessToken)
    {
        final String value = JwtFormatter.format("JWT ", spsAccessToken);

        super.settings.setHeader("Authorization", value);
    }

    /**
     * Holds a public userId, null until the caller sets it, and has no build step of its own.
     */
    public static class Builder
    {
        /**
         * User ID.
         */
        public String userId;

        /**
         * Create a {@link Builder}.
         */
        public Builder()
        {
        }
    }
}
