package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.request.get
import jp.co.valvilio.sps.web.applySharedUserAgent
import jp.co.valvilio.sps.web.sharedCookiesStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fetches the analytics "Rp" cookie: the answer's Set-Cookie lands in the shared cookie storage.
 * It is only analytics, so a failure is logged and ignored.
 */
class RatApi {
    private val httpClient by lazy {
        HttpClient {
            install(HttpCookies) {
                storage = sharedCookiesStorage
            }
            applySharedUserAgent(this)
        }
    }

    suspend fun fetchRpCookie() {
        withContext(Dispatchers.IO) {
            try {
                httpClient.get("https://rat.valvilio.co.jp/rp")
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }
}
