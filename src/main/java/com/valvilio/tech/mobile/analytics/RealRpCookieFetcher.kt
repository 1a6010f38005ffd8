/*
 * Keeps one fetcher per base URL and makes an RpCookieManager, built over an RpCookieStore for
 * that URL, the process-wide default CookieHandler. fetchCookies runs on the IO dispatcher and
 * looks for a cookie named "rp" (any case) for the base URL in the default handler's store. If
 * none is found, it sends a GET to the base URL and, on success, reads the store again, expecting
 * the response to have stored the cookie.
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context
import com.valvilio.tech.mobile.push.analytics.RpCookieManager
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response

/**
 * RpCookieFetcher ensures one instance for the baseUrl provided.
 */
internal class RealRpCookieFetcher
constructor(
    context: Context,
    private val baseUrl: String
) : RpCookieFetcher() {

    private val cookieManager: RpCookieManager
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val client: RatHttpClient

    companion object {
        private var instance: RealRpCookieFetcher? = null

        /**
         * A URL that differs only in letter case reuses the current instance; any other URL builds
         * a new fetcher, which installs a new default cookie manager again.
         */
        fun getInstance(context: Context, url: String): RpCookieFetcher {
            if (instance == null || !instance!!.baseUrl.equals(url, ignoreCase = true)) {
                instance = RealRpCookieFetcher(context, url)
            }
            return instance as RealRpCookieFetcher
        }
    }

    init {
        val handler = CookieHandler.getDefault()
        // When the default handler is not a CookieManager, a new empty store is used, so no
        // earlier cookies carry over.
        val store = (if (handler is CookieManager) handler else CookieManager()).cookieStore
        cookieManager = RpCookieManager(
            RpCookieStore(store, baseUrl, context),
            CookiePolicy.ACCEPT_ORIGINAL_SERVER
        )
        // Every later reader of CookieHandler.getDefault, including getRpCookieFromStore, sees
        // this manager.
        CookieHandler.setDefault(this.cookieManager)
        client = RatHttpClient.create(baseUrl, true, 10000)
    }

    /**
     * Get or fetch the Rp cookie asynchronously.
     */
    override fun fetchCookies(
        callback: (HttpCookie?) -> Unit,
        onFailure: ((Exception) -> Unit)?
    ) {
        // Each call starts a new coroutine scope, so callback and onFailure run on background
        // threads, never the main thread.
        CoroutineScope(dispatcher).launch {
            val rpCookie = getRpCookieFromStore()
            if (rpCookie != null) {
                callback.invoke(rpCookie)
            } else {
                // The status code is not checked here; the callback gets null if the response
                // stored no rp cookie.
                val onHttpSuccess: (Response) -> Unit = {
                    callback(getRpCookieFromStore())
                }
                val onHttpFailure: (Exception) -> Unit = { e ->
                    AnalyticsLogger().debug("Rp cookie loading failed", e)
                    onFailure?.invoke(e)
                }
                client.get(onHttpSuccess, onHttpFailure)
            }
        }
    }

    private fun getRpCookieFromStore(): HttpCookie? =
        CookieHandler.getDefault().let { handler ->
            if (handler is CookieManager) {
                try {
                    val uri = URI.create(baseUrl)
                    handler.cookieStore.get(uri).firstOrNull { cookie ->
                        cookie.name.equals("rp", ignoreCase = true)
                    }
                } catch (e: IllegalArgumentException) {
                    val msg = "Failed to create URI from the given url"
                    AnalyticsLogger().debug(msg, e)
                    RealAnalyticsManager.errorCallback?.invoke(AnalyticsException(msg, e))
                    null
                }
            } else {
                null
            }
        }

    internal override fun getCookieStore(): RpCookieStore {
        // The cast throws ClassCastException if the manager's store is not an RpCookieStore.
        return cookieManager.cookieStore as RpCookieStore
    }
}
