package unnamed

import com.android.volley.Response
import com.android.volley.VolleyError
import jp.co.valvilio.slide.common.auth.RewardAccessTokenManager
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes an access token request of [RewardAccessTokenManager] with the token from the response,
 * or with null on error.
 */
class AccessTokenResponseHandler(
    val continuation: Continuation<String?>
) : Response.ErrorListener, Response.Listener<JSONObject> {

    /**
     * Only the continuation is kept; the manager argument is not stored.
     */
    constructor(
        continuation: Continuation<String?>,
        manager: RewardAccessTokenManager
    ) : this(continuation)

    override fun onErrorResponse(error: VolleyError) {
        continuation.resume(null)
    }

    override fun onResponse(json: JSONObject) {
        // A response without access_token resumes with an empty string. Only a request error
        // resumes with null.
        val token = if (json.has("access_token")) json.getString("access_token") else ""
        continuation.resume(token)
    }
}
