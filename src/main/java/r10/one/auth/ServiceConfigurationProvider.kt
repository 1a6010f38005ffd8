package r10.one.auth

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import r10.one.auth.internal.ServiceConfigurationDocumentModel
import r10.one.auth.internal.decodeFromString
import r10.one.auth.network.checkSuccessStatus

/**
 * Provides service configuration from different places
 */
sealed class ServiceConfigurationProvider {
    /**
     * Retrieves [ServiceConfiguration] from OpenID discovery endpoint
     *
     * @param baseUrl baseUrl to the authorization server (this is not the discovery endpoint)
     * @param httpClient HTTP client
     */
    data class OpenID(val baseUrl: String, val httpClient: HttpClient) : ServiceConfigurationProvider() {
        override suspend fun resolveConfiguration(): ServiceConfiguration = withContext(Dispatchers.IO) {
            val url = "$baseUrl/.well-known/openid-configuration"

            try {
                val response = httpClient.get(url)
                response.checkSuccessStatus()
                val text = response.bodyAsText(Charsets.UTF_8)
                val configuration = ServiceConfigurationDocumentModel.serializer().decodeFromString(text)

                // Only text that decoded successfully is cached, keyed by baseUrl, so
                // getCachedConfig can decode it again.
                serviceCache[baseUrl] = text

                configuration
            } catch (e: Exception) {
                // Any failure, including a non-success status or a malformed document, is rethrown
                // through toClientError with baseUrl.
                throw e.toClientError(baseUrl)
            }
        }

        fun getCachedConfig(): ServiceConfiguration? {
            // Returns null on a missing or undecodable entry, letting the caller fall back to the
            // network.
            return runCatching {
                serviceCache[baseUrl]
                    ?.let { ServiceConfigurationDocumentModel.serializer().decodeFromString(it) }
            }.getOrNull()
        }
    }

    /**
     * Simplest service configuration that just wraps another [ServiceConfiguration]
     */
    data class Wrapped(val configuration: ServiceConfiguration) : ServiceConfigurationProvider() {
        override suspend fun resolveConfiguration(): ServiceConfiguration? {
            return configuration
        }
    }

    /**
     * Service configuration provider that uses url and retrieves the service configuration as provided in [ServiceConfiguration.from]
     */
    data class WrappedFromUrl(val baseUrl: String) : ServiceConfigurationProvider() {
        override suspend fun resolveConfiguration(): ServiceConfiguration? {
           // Uses the default HTTP client and the same cache-first lookup as
           // ServiceConfiguration.from.
           return ServiceConfiguration.from(baseUrl)
        }
    }

    abstract suspend fun resolveConfiguration(): ServiceConfiguration?
}
