/*
 * Fetches the remote string configuration with one GET request to the URL of
 * ConfigApi.ConfigType.RemoteStringConfig, using the ConfigApi's shared HTTP client.
 */
package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import jp.co.valvilio.sps.web.model.config.RemoteStringConfig
import kotlinx.coroutines.CoroutineScope

// Loads the remote string config; any failure yields null.
internal class ConfigApiGetRemoteStringConfig(private val api: ConfigApi) : suspend (CoroutineScope) -> RemoteStringConfig? {
    override suspend fun invoke(scope: CoroutineScope): RemoteStringConfig? {
        return try {
            val httpClient: HttpClient = api.httpClient
            val uriString = ConfigApi.ConfigType.RemoteStringConfig.url
            val builder = HttpRequestBuilder()
            builder.url(uriString)
            builder.method = HttpMethod.Get
            val statement = HttpStatement(builder, httpClient)
            // execute() sends the request and body() decodes the JSON through the client's content
            // negotiation, so malformed or mismatched JSON throws and ends in the catch.
            statement.execute().body<RemoteStringConfig?>()
        } catch (e: Exception) {
            null
        }
    }
}
