/*
 * Backs a Ktor client's cookie storage with Android's shared CookieManager. Reads parse the Cookie
 * header the manager holds for the URL's origin; writes render each cookie as a Set-Cookie line
 * under that origin and flush it.
 */
package jp.co.valvilio.sps.web.webview

import android.webkit.CookieManager
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.http.parseClientCookiesHeader
import io.ktor.http.renderSetCookieHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AndroidCookiesStorage : CookiesStorage {
    private val cookieManager: CookieManager by lazy {
        CookieManager.getInstance()
    }

    override suspend fun get(requestUrl: Url): List<Cookie> {
        // A null from getCookie ends in an empty list, and only name and value survive parsing, so
        // no attributes come back.
        val cookies = cookieManager.getCookie(requestUrl.originOf())?.let { parseClientCookiesHeader(it, true) }
        return cookies?.map {
            Cookie(name = it.key, value = it.value)
        }.orEmpty()
    }

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) {
        withContext(Dispatchers.IO) {
            val oneLinerCookie = cookie.toOneLineHeaderValue()
            cookieManager.setCookie(requestUrl.originOf(), oneLinerCookie)
            cookieManager.flush()
        }
    }

    override fun close() {
        // Do nothing.
    }

    private fun Url.originOf() = "${protocol.name}://$host"

    // Renders the cookie as a single Set-Cookie header value, including the "$x-enc" encoding part.
    private fun Cookie.toOneLineHeaderValue(): String = renderSetCookieHeader(this)
}
