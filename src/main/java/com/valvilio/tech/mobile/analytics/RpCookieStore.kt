/*
 * Wraps another CookieStore and saves the rp cookie with its URI in private shared preferences, so
 * a new instance restores it into the delegate. On Android S and later the cookie is serialized
 * through InternalCookie rather than directly as HttpCookie. getCookies and getURIs return the
 * delegate's lists without filtering.
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.analytics.InternalCookie
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * The cookie store that persists the rp cookie and hides rp and rat_v cookies from other hosts
 * unless [shouldSetRatCookiesGlobally] is set.
 */
open class RpCookieStore(
    private val delegate: CookieStore,
    baseUrl: String,
    context: Context
) : CookieStore {

    private val prefs = context.getSharedPreferences("rakuten_analytics_cookie_store", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val host = URI.create(baseUrl).host

    /**
     * True by default, so get does no filtering until this is cleared.
     */
    internal var shouldSetRatCookiesGlobally = true

    init {
        val rawCookie = prefs.getString("rp_cookie", null)
        val rawUrl = prefs.getString("rp_cookie_URL", null)
        // Restores only when both the cookie and its URI were saved; a parse or add failure is
        // reported and the store starts without it.
        if (rawCookie != null && rawUrl != null) {
            try {
                val cookie = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> gson.fromJson(rawCookie, InternalCookie::class.java).toHttpCookie()
                    else -> gson.fromJson(rawCookie, HttpCookie::class.java)
                }
                delegate.add(URI.create(rawUrl), cookie)
            } catch (e: Exception) {
                AnalyticsManager.errorCallback?.invoke(AnalyticsException("Failed to add HTTP Cookie $rawCookie to the store.", e))
            }
        }
    }

    override fun add(uri: URI, cookie: HttpCookie) {
        // The name match ignores case. Each rp cookie replaces the saved one, apply() writes
        // asynchronously, and the delegate still receives every cookie.
        if (cookie.name.equals("rp", ignoreCase = true)) {
            prefs.edit()
                .putString("rp_cookie_URL", uri.toString())
                .putString(
                    "rp_cookie",
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> gson.toJson(InternalCookie(cookie))
                        else -> gson.toJson(cookie)
                    }
                )
                .apply()
        }

        delegate.add(uri, cookie)
    }

    override fun get(uri: URI): MutableList<HttpCookie> {
        val cookies = delegate.get(uri)
        // The host check is exact string equality with the base URL's host.
        if (!shouldSetRatCookiesGlobally && uri.host != host) {
            return cookies.filter {
                !"rp".equals(it.name, ignoreCase = true)
            }.filter {
                !"rat_v".equals(it.name, ignoreCase = true)
            }.toMutableList()
        }

        return cookies
    }

    override fun getCookies(): MutableList<HttpCookie> {
        return delegate.cookies
    }

    override fun getURIs(): MutableList<URI> {
        return delegate.urIs
    }

    override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        // Saved data is cleared for any rp cookie, whatever its URI.
        if (cookie.name.equals("rp", ignoreCase = true)) {
            prefs.edit()
                .remove("rp_cookie")
                .remove("rp_cookie_URL")
                .apply()
        }

        return delegate.remove(uri, cookie)
    }

    override fun removeAll(): Boolean {
        // Clears the whole preferences file, not only the rp keys.
        prefs.edit().clear().apply()
        return delegate.removeAll()
    }
}
