/*
 * Fetches the list of URL validation entries with one GET request through the ConfigApi's HTTP
 * client, decoding a JSON array response.
 */
package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import jp.co.valvilio.sps.web.model.config.UrlValidationConfig
import kotlinx.coroutines.CoroutineScope

// Loads the URL validation config from the HTTP whitelist endpoint; any failure yields null.
internal class ConfigApiGetUrlValidationConfig(private val api: ConfigApi) : suspend (CoroutineScope) -> List<UrlValidationConfig>? {
    override suspend fun invoke(scope: CoroutineScope): List<UrlValidationConfig>? {
        return try {
            val httpClient: HttpClient = api.httpClient
            val uriString = ConfigApi.ConfigType.HttpWhitelist.url
            val builder = HttpRequestBuilder()
            builder.url(uriString)
            builder.method = HttpMethod.Get
            // HttpStatement pairs the built request with the client, and nothing is sent until
            // execute() is called.
            val statement = HttpStatement(builder, httpClient)
            // The body is decoded as a JSON array, and unknown fields are skipped by the client's
            // JSON settings; any other decoding error is caught below.
            statement.execute().body<List<UrlValidationConfig>?>()
        } catch (e: Exception) {
            null
        }
    }
}
