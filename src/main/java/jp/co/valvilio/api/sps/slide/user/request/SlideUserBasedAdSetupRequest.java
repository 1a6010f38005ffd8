/*
 * A setup request for user-based ads that reports success for every reply and sends the access
 * token in the Authorization header.
 */
package jp.co.valvilio.api.sps.slide.user.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import unnamed.JwtFormatter;

public class SlideUserBasedAdSetupRequest
    extends BaseRequest
    implements SpsTokenableRequest
{
    public SlideUserBasedAdSetupRequest(BaseRequest.Settings settings,
                                        Response.Listener<Boolean> listener,
                                        Response.ErrorListener errListener)
    {
        super(settings, listener, errListener);
    }

    /**
     * The listener always receives Boolean.TRUE; a body of false or any other text does not become
     * a failure here.
     */
    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError
    {
        // レスポンス本文に関わらず成功として扱う
        "true".equalsIgnoreCase(response);
        return Boolean.TRUE;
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
}
