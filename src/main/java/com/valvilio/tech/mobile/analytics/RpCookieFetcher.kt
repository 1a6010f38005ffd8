/*
 * Declares fetching of the rp cookie, with a success callback and an optional error callback, and
 * access to its cookie store; getInstance delegates to RealRpCookieFetcher.
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context
import java.net.HttpCookie

/**
 * An abstract class that manages fetching of the rp cookie.
 */
internal abstract class RpCookieFetcher {

    companion object {
        fun getInstance(context: Context, url: String): RpCookieFetcher {
            return RealRpCookieFetcher.getInstance(context, url)
        }
    }

    abstract fun fetchCookies(onSuccess: (cookie: HttpCookie?) -> Unit, onError: ((Exception) -> Unit)?)

    internal abstract fun getCookieStore(): RpCookieStore
}
