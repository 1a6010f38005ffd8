/*
 * Parses the reply of the user-based ad check into a SlideUserBasedAdCheckResponse and attaches
 * the access token as an Authorization header. It also defines CheckType, which maps the integers
 * 0 to 2 to constants and falls back to ENGAGEMENT_ONLY for any other value. A small Builder holds
 * a user ID.
 */
package jp.co.valvilio.api.sps.slide.user.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;
import jp.co.valvilio.api.sps.slide.user.response.SlideUserBasedAdCheckResponse;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import unnamed.JwtFormatter;

public class SlideUserBasedAdCheckRequest
    extends BaseRequest
    implements SpsTokenableRequest
{
    public SlideUserBasedAdCheckRequest(BaseRequest.Settings settings,
                                        Response.Listener<SlideUserBasedAdCheckResponse> listener,
                                        Response.ErrorListener errListener)
    {
        super(settings, listener, errListener);
    }

    /**
     * Gson maps the whole reply text, and the object is returned whatever its error code. A
     * non-zero code therefore reaches the success listener as data, not through the error
     * listener.
     */
    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError
    {
        // responseで渡されたJSON文字列をパースする。
        final Gson gson = new Gson();
        final SlideUserBasedAdCheckResponse userBasedAdCheckResponse = gson.fromJson(response, SlideUserBasedAdCheckResponse.class);
        if (0 != userBasedAdCheckResponse.getErrorCode())
        {
            final String errMsg = String.format("UserBasedAd Check Request returned non-zero error code. [errorCode=%d][message=%s]",
                userBasedAdCheckResponse.getErrorCode(), userBasedAdCheckResponse.getPublicMessage());
        }

        return userBasedAdCheckResponse;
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
     * A mutable holder whose public userId starts as null.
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

    /**
     * Each constant carries a fixed integer, read back through value or getCheckTypeAsInt.
     */
    public enum CheckType
    {
        ENGAGEMENT_ONLY(0),
        POINT_WITHOUT_KEY(1),
        POINT_WITH_KEY(2);

        public final int value;

        private CheckType(final int value)
        {
            this.value = value;
        }

        /**
         * Searches the three constants in order and never returns null. For example, of(2) gives
         * POINT_WITH_KEY, while of(7) or of(-1) falls back to ENGAGEMENT_ONLY.
         */
        public static CheckType of(final int value)
        {
            for (final CheckType type : values())
            {
                if (value == type.value)
                {
                    return type;
                }
            }

            // Default.
            return CheckType.ENGAGEMENT_ONLY;
        }

        public int getCheckTypeAsInt()
        {
            return this.value;
        }
    }
}
