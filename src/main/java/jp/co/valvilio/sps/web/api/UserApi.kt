package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import jp.co.valvilio.sps.web.applySharedUserAgent
import jp.co.valvilio.sps.web.getPlatform
import jp.co.valvilio.sps.web.model.user.UserAccountInformation
import jp.co.valvilio.sps.web.model.user.UserApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The user's point account (fixed and limited points) from the session API.
 */
class UserApi {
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

    suspend fun getUserAccountInformation(accessToken: String): UserAccountInformation = withContext(Dispatchers.IO) {
        val response = httpClient.get("$baseUrl/user/account") {
            headers {
                append("Authorization", "Bearer $accessToken")
            }
        }
        if (!response.status.isSuccess()) {
            throw UserApiError(response.status.value, response.status.description)
        }
        response.body<UserAccountInformation>()
    }
}
