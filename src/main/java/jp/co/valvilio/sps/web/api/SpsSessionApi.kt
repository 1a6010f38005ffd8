package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import jp.co.valvilio.sps.web.applySharedUserAgent
import jp.co.valvilio.sps.web.getPlatform
import jp.co.valvilio.sps.web.model.ApiErrorResponse
import jp.co.valvilio.sps.web.model.auth.SpsToken
import jp.co.valvilio.sps.web.model.auth.SpsTokenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The session API: posts the CAT exchange token as {"rtoken": ...} and reads the SPS token.
 */
class SpsSessionApi : SessionApi {
    private val platform = getPlatform()

    private val baseUrl: String
        get() = "https://${platform.apiEnvironment.urlPrefix()}session.api.screen.valvilio.co.jp"

    private val httpClient by lazy {
        HttpClient {
            install(ContentNegotiation) {
                json(Json {
                    isLenient = true
                    ignoreUnknownKeys = true
                })
            }
            applySharedUserAgent(this)
        }
    }

    override suspend fun exchangeToken(token: String): SpsToken = withContext(Dispatchers.IO) {
        val response = httpClient.post("$baseUrl/token") {
            contentType(ContentType.Application.Json)
            setBody(SpsTokenRequest(rtoken = token))
        }
        if (!response.status.isSuccess()) {
            val reason = runCatching { response.body<ApiErrorResponse>().errors.error }.getOrNull()
            error("${response.status.value}: ${reason ?: response.status.description}")
        }
        response.body<SpsToken>()
    }
}
