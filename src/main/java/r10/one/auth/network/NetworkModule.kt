/*
 * Ktor client setup helpers: JSON content negotiation, retries limited to NetworkError failures,
 * and a response check that turns non-2xx statuses into a ResponseException.
 */
package r10.one.auth.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import r10.one.auth.NetworkError

fun <T : HttpClientEngineConfig> HttpClientConfig<T>.jsonContent() {
    install(ContentNegotiation) {
        json()
    }
}

fun HttpClientConfig<*>.retryOnNetworkError() {
    install(HttpRequestRetry) {
        // Two retries allow at most three attempts per request; other exceptions fail on the first
        // attempt.
        maxRetries = 2
        retryOnExceptionIf { _, cause -> cause is NetworkError }
        exponentialDelay()
    }
}

fun HttpResponse.checkSuccessStatus() {
    // isSuccess accepts only 200–299, so a redirect or error status throws with an empty message.
    if (!status.isSuccess()) {
        throw ResponseException(this, "")
    }
}
