/*
 * A logging request for user-based ads that passes the server's reply text through unchanged and
 * sends the access token in the Authorization header.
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

public class SlideUserBasedAdLogRequest
    extends BaseRequest
    implements SpsTokenableRequest
{
    public SlideUserBasedAdLogRequest(BaseRequest.Settings settings,
                                      Response.Listener<String> listener,
                                      Response.ErrorListener errListener)
    {
        super(settings, listener, errListener);
    }

    /**
     * The success listener receives exactly the reply string, null included, whatever its
     * contents.
     */
    @Override
    public final Object parseResponse(@Nullable String response) throws JsonSyntaxException, JSONException, VolleyError
    {
        // 判定結果は使用せず、レスポンス文字列をそのまま返す
        if("ok".equalsIgnoreCase(response))
        {
        }

        return response;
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
