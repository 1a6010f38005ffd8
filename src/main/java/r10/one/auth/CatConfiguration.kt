/*
 * Holds the discovery endpoints read from a JSON document; both may be null. discover fetches
 * baseUrl plus "/api/v1/discovery/configuration" on the IO dispatcher and checks for a success
 * status. It then parses the body and stores the raw text in serviceCache, keyed by baseUrl.
 * getCachedConfig later parses that cached text again without any network call.
 */
package r10.one.auth

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import r10.one.auth.internal.decodeFromString
import r10.one.auth.network.checkSuccessStatus

@Serializable
data class CatConfiguration(
    @SerialName("batch_endpoint")
    val batchEndpoint: String?,
    @SerialName("credential_encryption_endpoint")
    val credentialEncryptionEndpoint: String?
) {
    companion object {
        /**
         * The public overload uses the default HTTP client, and the internal one lets a caller
         * supply the client.
         */
        suspend fun discover(baseUrl: String = "https://token.id.example"): CatConfiguration =
            discover(baseUrl, DefaultClientBuilder.getDefaultHttpClient())

        internal suspend fun discover(
            baseUrl: String,
            httpClient: HttpClient
        ): CatConfiguration =
            withContext(Dispatchers.IO) {
                try {
                    val response: HttpResponse = httpClient.get(
                        "${baseUrl}/api/v1/discovery/configuration"
                    )
                    response.checkSuccessStatus()
                    val content = response.bodyAsText()

                    val cat = CatConfiguration.serializer().decodeFromString(content)
                    // The cache is written only after parsing succeeds, so a body that fails to
                    // decode is never stored.
                    serviceCache.set(baseUrl, content)

                    cat
                } catch (e: Exception) {
                    // Any failure, including a bad status or bad JSON, is rethrown as a client
                    // error that carries the base URL.
                    throw e.toClientError(baseUrl)
                }
            }

        /**
         * Returns null when nothing is cached for the base URL, or when reading or parsing the
         * cached text throws.
         */
        fun getCachedConfig(baseUrl: String): CatConfiguration? =
            runCatching {
                val cachedConf = serviceCache.get(baseUrl)

                cachedConf?.let {
                    CatConfiguration.serializer().decodeFromString(it)
                }
            }.getOrElse { null }
    }
}
