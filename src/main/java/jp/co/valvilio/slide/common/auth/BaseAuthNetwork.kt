/*
 * Wraps another Volley Network so each request can be authenticated before it is sent.
 * performRequest first asks the subclass whether the user is logged in. If so, the subclass adds a
 * token to any SpsTokenableRequest, and the call is then passed to the wrapped network. When a
 * request sent while logged in fails with a 401, the subclass invalidates its token. For 401 and
 * 403 responses, details are gathered into text and a field map. The original error is then
 * rethrown.
 */
package jp.co.valvilio.slide.common.auth

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.android.volley.AuthFailureError
import com.android.volley.Network
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyError
import java.nio.charset.Charset
import java.util.Objects
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import timber.log.Timber

@StabilityInferred(parameters = 0)
abstract class BaseAuthNetwork(
    val network: Network,
) : Network {
    /**
     * @return Determine whether the current user is in a state in which authentication is possible.
     */
    @Throws(AuthException::class)
    abstract fun isLoggedIn(): Boolean

    /**
     * SpsTokenableRequest request decorator
     */
    @Throws(AuthException::class)
    abstract fun handleTokenableRequest(request: SpsTokenableRequest?)

    /**
     * Method to invalidate UnauthorizedToken
     */
    abstract fun handleUnauthorizedToken()

    /**
     * Performs the request with authentication. Requests tagged with "user__ignoreAuthRequest" are excluded.
     */
    @Throws(VolleyError::class)
    override fun performRequest(request: Request<*>): NetworkResponse {
        // The tag is compared with equals, so a null or different tag leaves authentication on.
        val ignoreAuth = "user__ignoreAuthRequest" == request.tag
        var hasAddedToken = false
        if (!ignoreAuth) {
            try {
                if (isLoggedIn()) {
                    if (request is SpsTokenableRequest) {
                        handleTokenableRequest(request)
                    }
                    // This flag is set whenever the user is logged in, even for requests that are
                    // not SpsTokenableRequest. That makes their 401 responses invalidate the token
                    // too.
                    hasAddedToken = true
                }
            } catch (e: AuthException) {
                // A failure from isLoggedIn or handleTokenableRequest stops the request before it
                // reaches the wrapped network.
                throw AuthFailureError(e.message, e)
            }
        }
        try {
            // Only VolleyError is caught below; any other exception from the wrapped network
            // passes straight out.
            return network.performRequest(request)
        } catch (throwable: VolleyError) {
            // Requests tagged to skip auth, or sent while logged out, skip all of this and are
            // rethrown as they are.
            if (hasAddedToken) {
                try {
                    val networkResponse = throwable.networkResponse
                    if (networkResponse != null && networkResponse.statusCode == 401) {
                        handleUnauthorizedToken()
                    }
                } catch (e: Throwable) {
                    // A failure while invalidating is only logged, so the caller still receives
                    // the original network error.
                    Timber.d(e)
                }
                val networkResponse = throwable.networkResponse
                if (networkResponse != null) {
                    val status = networkResponse.statusCode
                    when (status) {
                        401, 403 -> {
                            var payload: String? = null
                            // The body is decoded as UTF-8 only when present; otherwise payload
                            // stays null.
                            if (networkResponse.data != null) {
                                payload = String(
                                    networkResponse.data,
                                    Charset.forName("UTF-8")
                                )
                            }
                            try {
                                val builder = StringBuilder()
                                builder.append(request.url)
                                builder.append(", ")
                                builder.append("header=")
                                // Volley's getHeaders is declared to throw AuthFailureError, which
                                // the catch below absorbs.
                                builder.append(Objects.toString(request.headers))
                                builder.append(", ")
                                builder.append("error=")
                                builder.append(throwable.message)
                                builder.append(" ")
                                builder.append(Objects.toString(networkResponse.headers))
                                builder.append(", ")
                                builder.append("payload=")
                                builder.append(payload)
                            } catch (ignored: AuthFailureError) {
                                // It's fine, the exception of toString method
                            }
                            val map: MutableMap<String, Any> = HashMap()
                            val uri = Uri.parse(request.url)
                            if (uri != null) {
                                val b = StringBuilder()
                                run {
                                    val scheme = uri.scheme
                                    if (scheme != null) {
                                        b.append(scheme)
                                        b.append(":")
                                    }
                                }
                                run {
                                    val host = uri.host
                                    if (host != null) {
                                        b.append("//")
                                        b.append(host)
                                    }
                                }
                                val port = uri.port
                                if (port != -1) {
                                    b.append(":")
                                    b.append(port)
                                }
                                b.append("/").append(uri.path)
                                map["url"] = b
                            }
                            // The status is stored as text, and "body" is added only when a
                            // payload was decoded.
                            map["status"] = status.toString()
                            if (payload != null) {
                                map["body"] = payload
                            }
                        }
                        else -> {
                            // NO-OP
                        }
                    }
                }
            }
            // The same VolleyError is rethrown in every branch that reaches here, so callers see
            // the wrapped network's failure unchanged.
            throw throwable
        }
    }

    companion object
}
