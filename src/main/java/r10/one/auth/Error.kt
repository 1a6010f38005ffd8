/*
 * Maps exceptions from service calls onto the library's error types. Serialization failures become
 * discovery errors, timeouts become TimeoutError, HTTP response failures are sorted by status, and
 * any other exception is returned unchanged.
 */
package r10.one.auth

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException

fun Exception.toClientError(baseUrl: String): Exception = when (this) {
    is SerializationException -> ServiceDiscoveryError(baseUrl, this)
    is SocketTimeoutException -> TimeoutError(this)
    is HttpRequestTimeoutException -> TimeoutError(this)
    is ResponseException -> {
        // A socket timeout may arrive wrapped three levels deep
        when (cause?.cause?.cause) {
            is SocketTimeoutException -> TimeoutError(SocketTimeoutException(message))
            else -> toApiError()
        }
    }
    else -> this
}

/**
 * 401 and 403 both give InvalidSessionError, 408 gives TimeoutError and 429 gives
 * TooManyAttemptsError. Any other status gives a ServerError carrying this exception's cause, not
 * the exception itself.
 */
fun ResponseException.toApiError(): Error = when {
    response.status == HttpStatusCode.Unauthorized -> InvalidSessionError("API failed with status code ${response.status.value}", this)
    response.status == HttpStatusCode.Forbidden -> InvalidSessionError("API failed with status code ${response.status.value}", this)
    response.status == HttpStatusCode.RequestTimeout -> TimeoutError(this)
    response.status == HttpStatusCode.TooManyRequests -> TooManyAttemptsError(this)
    else -> ServerError(response.status.value, cause = this.cause)
}
