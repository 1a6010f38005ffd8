/*
 * Requests an access token. It sends the given token as SPS_UT and the platform as SPS_PL in a
 * Cookie header, not in an Authorization header. throwIfError checks the reply, which is then
 * decoded from the original body string into SpsAccessTokenResult, and results are delivered
 * through RequestFuture objects.
 */
package jp.co.valvilio.api.slide.io

import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import com.google.gson.Gson
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.common.io.TokenableRequest
import jp.co.valvilio.api.slide.model.SpsAccessTokenResult
import jp.co.valvilio.api.slide.util.SlideJsonUtils
import org.json.JSONException
import org.json.JSONObject

class SpsAccessTokenRequest(
    settings: BaseRequest.Settings,
    listener: RequestFuture<*>,
    errorListener: RequestFuture<*>,
) : BaseRequest<Any>(settings, listener, errorListener), TokenableRequest{

    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(response: String?): Any {
        val gson = Gson()
        val jsonObject = JSONObject(response)
        SlideJsonUtils.throwIfError(jsonObject)
        return gson.fromJson<SpsAccessTokenResult>(
            response,
            SpsAccessTokenResult::class.java
        )
    }

    override fun setToken(token: String?) {
        settings.setHeader("Cookie", "SPS_UT=$token; SPS_PL=android")
    }

    class Builder {
    }
}
