package com.valvilio.tech.mobile.push.analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.PushManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * In-memory cookie store with optional persistence to shared preferences.
 *
 * @property shouldSetRatCookiesGlobally Whether this SDK should set "rat_v" and "rp" cookies *globally*.
 */
internal open class RpCookieStore(
    private val cookieStore: CookieStore,
    baseUrl: String,
    context: Context
) : CookieStore {
    /**
     * Only the latest rp cookie and its URI are persisted; other cookies live in memory only.
     */
    private val sharedPreferences =
        context.getSharedPreferences("rakuten_analytics_cookie_store", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val host = URI.create(baseUrl).host

    /**
     * If this flag is `true`, this SDK will set "rat_v" and "rp" cookies *globally*.
     * Otherwise, it will be set for the API domain only.
     */
    var shouldSetRatCookiesGlobally: Boolean = true

    /**
     * Puts the persisted rp cookie back into the wrapped store. A parse or URI failure is reported
     * through errorCallback and the cookie is dropped, but construction still succeeds.
     */
    init {
        val jsonCookie = sharedPreferences.getString("rp_cookie", null)
        val cookieURL = sharedPreferences.getString("rp_cookie_URL", null)
        if (jsonCookie != null && cookieURL != null) {
            try {
                // The format read here must match the one add writes: InternalCookie on API S and
                // above, plain HttpCookie below.
                val cookie = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    gson.fromJson(jsonCookie, InternalCookie::class.java).toHttpCookie()
                } else {
                    gson.fromJson(jsonCookie, HttpCookie::class.java)
                }
                cookieStore.add(URI.create(cookieURL), cookie)
            } catch (e: Exception) {
                PushManager.errorCallback?.invoke(
                    PushManager.PnpException(
                        "Failed to add HTTP Cookie $jsonCookie to the store.",
                        e
                    )
                )
            }
        }
    }

    /**
     * Adds an HTTP cookie to this store.
     *
     * @param uri the URI for which this cookie is intended.
     * @param cookie the cookie to be added.
     */
    final override fun add(uri: URI, cookie: HttpCookie) {
        // The name match ignores case. Each new rp cookie overwrites the single persisted one, and
        // apply writes to disk asynchronously.
        if (cookie.name.equals("rp", ignoreCase = true)) {
            sharedPreferences.edit()
                .putString("rp_cookie_URL", uri.toString())
                .putString(
                    "rp_cookie",
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        gson.toJson(InternalCookie(cookie))
                    } else {
                        gson.toJson(cookie)
                    })
                .apply()
        }
        cookieStore.add(uri, cookie)
    }

    /**
     * If this SDK sets "rat_v" or "rp" cookie globally, returns a list values of the HTTP cookies
     * associated with the specified URI or its domains. Otherwise, those cookie values
     * will be excluded from the result when the specified uri is not equal to the host
     * of the API or its domains.
     *
     * @param  uri the URI associated with the cookies to be returned.
     * @return List[HttpCookie] A immutable list of HTTP cookies.
     * return an empty list if there's no cookies associated with request.uri.
     */
    final override fun get(uri: URI): List<HttpCookie> {
        val cookies = cookieStore.get(uri)
        // The exact host compare means a subdomain of the API host counts as another host.
        // Example: with the flag false, a request to another host gets every cookie except rp and
        // rat_v.
        return if (!shouldSetRatCookiesGlobally && uri.host != this.host) {
            cookies.filter {
                !"rp".equals(it.name, ignoreCase = true) &&
                !"rat_v".equals(it.name, ignoreCase = true)
            }
        } else {
            cookies
        }
    }

    /**
     * Get all the cookies in this store.
     *
     * @return a non-null immutable `List<HttpCookie>`
     */
    override fun getCookies(): List<HttpCookie> {
        return cookieStore.cookies
    }

    /**
     * Get all the URIs which have associated cookies in this store.
     *
     * @return a non-null immutable `List<URI>`
     */
    override fun getURIs(): List<URI> {
        return cookieStore.urIs
    }

    /**
     * Remove a cookie from this store.
     *
     * @param  uri the URI this cookie associated to.
     * @param  cookie the cookie to be removed.
     * @return `true` if this store contained the specified
     * cookie.
     */
    final override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        // Any rp cookie clears the persisted copy, even one stored for a different URI.
        if (cookie.name.equals("rp", ignoreCase = true)) {
            sharedPreferences.edit().remove("rp_cookie").remove("rp_cookie_URL").apply()
        }
        return cookieStore.remove(uri, cookie)
    }

    /**
     * Remove all cookies in this store.
     *
     * @return `true` if this store changed as a result of the
     * call.
     */
    final override fun removeAll(): Boolean {
        // clear wipes every key in this preferences file, not only the rp keys.
        sharedPreferences.edit().clear().apply()
        return cookieStore.removeAll()
    }
}
