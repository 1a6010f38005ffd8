/*
 * Downloads the raw bytes at a URL with an HTTP GET on the IO dispatcher. The Ktor client, with
 * JSON content negotiation installed, is built lazily on the first call to getImage and reused
 * afterwards.
 */
package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.serialization.kotlinx.json.json

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class ImageDownloadApi {

    /**
     * Kept as a Lazy so the client is created only on first use.
     */
    private val httpClientLazy = lazy {
        HttpClient {
            install(plugin = ContentNegotiation) {
                json(json = Json {
                    prettyPrint = true
                    isLenient = true
                    ignoreUnknownKeys = true
                })
            }
        }
    }
    private val httpClient by httpClientLazy

    suspend fun getImage(url: String): ByteArray = withContext(context = Dispatchers.IO) {
        val statement = httpClient.prepareRequest {
            url(urlString = url)
            method = HttpMethod.Get
        }
        // Reads the whole response body into memory before it is returned.
        statement.execute().readBytes()
    }
}
