/*
 * Finds a cookie named rp for a base URL, first in the default cookie store and, if it is missing,
 * again after a request to that URL has let the server set it. Construction installs an
 * RpCookieManager as the process-wide CookieHandler before building the HTTP client, so the
 * client's cookie jar writes into that manager. getInstance keeps one fetcher and replaces it when
 * the URL differs, ignoring case.
 */
package com.valvilio.tech.mobile.push.analytics

import android.content.Context

import com.valvilio.tech.mobile.push.PushLogger
import com.valvilio.tech.mobile.push.PushManager

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RealRpCookieFetcher private constructor(context: Context, private val baseUrl: String) :
    RpCookieFetcher() {

    companion object {
        private var fetcher: RealRpCookieFetcher? = null

        fun getInstance(context: Context, url: String): RpCookieFetcher {
            if (fetcher == null || !fetcher?.baseUrl.equals(url, ignoreCase = true)) {
                fetcher = RealRpCookieFetcher(context, url)
            }
            return fetcher!!
        }
    }

    /**
     * Reuses the cookie store of the current default handler if it is a CookieManager, and
     * otherwise starts from a new manager's store.
     */
    private val cookieManager = RpCookieManager(
        RpCookieStore(
            (CookieHandler.getDefault() as? CookieManager ?: CookieManager()).cookieStore,
            baseUrl,
            context
        ), CookiePolicy.ACCEPT_ORIGINAL_SERVER
    )
    private val dispatcher = Dispatchers.IO
    private val logger = PushLogger("RealRpCookieFetcher")
    private val ratHttpClient: RatHttpClient

    init {
        // This must come before the client is created, because its cookie jar captures the default
        // handler at construction time.
        CookieHandler.setDefault(cookieManager)
        ratHttpClient = RatHttpClient.create(baseUrl, true, 10000)
    }

    override fun getRpCookie(callback: (HttpCookie?) -> Unit, errorCallback: ((Exception) -> Unit)?) {
        // Callbacks run on an IO thread or on an OkHttp callback thread, never on the caller's
        // thread.
        CoroutineScope(dispatcher).launch {
            val rpCookie = getRpCookieFromStore()
            if (rpCookie != null) {
                callback.invoke(rpCookie)
            } else {
                ratHttpClient.enqueue({
                    // Only the cookies set by the response matter, so it is closed at once; the
                    // callback gets null if the server set no rp cookie.
                    it.close()
                    callback.invoke(
                        getRpCookieFromStore()
                    )
                }) {
                    logger.logDebug("Rp cookie loading failed", it)
                    errorCallback?.invoke(it)
                }
            }
        }
    }

    private fun getRpCookieFromStore(): HttpCookie? {
        // Reads from the current default handler, which may belong to a newer fetcher if
        // getInstance has replaced this one.
        val cookieManager = CookieHandler.getDefault() as? CookieManager
        if (cookieManager != null) {
            return try {
                cookieManager.cookieStore.get(URI.create(baseUrl)).find {
                    it.name.equals("rp", ignoreCase = true)
                }
            } catch (e: IllegalArgumentException) {
                logger.logDebug(
                    "Failed to create URI from the given url",
                    e
                )
                PushManager.errorCallback?.invoke(
                    PushManager.PnpException(
                        "Failed to create URI from the given url",
                        cause = e
                    )
                )
                null
            }
        }
        return null
    }

    override fun getCookieStore(): RpCookieStore {
        return cookieManager.cookieStore as RpCookieStore
    }
}
